/*
 * Keeps the minimum app version code in the private "setting" preferences file.
 */
package com.common.app.repository.local;

import android.content.Context;

public class SettingRepository extends SharedPreferenceRepository {
    private static final String REPO_NAME = "setting";

    public static SettingRepository newInstance(Context context) {
        return new SettingRepository(context);
    }

    private SettingRepository(Context context) {
        super(context, REPO_NAME);
    }

    static final String KEY_APP_MINIMUM_VERSION = "KEY_APP_MINIMUM_VERSION";

    public long getAppMinimumVersion() {
        // Returns 0 when no value has been stored; setAppMinimumVersion writes through the shared
        // editor with apply().
        return mSharedPreference.getLong(KEY_APP_MINIMUM_VERSION, 0L);
    }

    public SettingRepository setAppMinimumVersion(long code) {
        mEditor.putLong(KEY_APP_MINIMUM_VERSION, code).apply();
        return this;
    }
}
