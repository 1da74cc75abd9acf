/*
 * Stores the minimum Android version code from a Firestore document in a SettingRepository and
 * compares it with the running build to decide whether to force an update. shouldForceUpdate sees
 * the remote minimum only after setData has stored it.
 */
package com.common.app.repository;

import android.content.Context;

import com.common.app.BuildConfig;
import com.common.app.PrileTorApp;
import com.common.app.repository.local.SettingRepository;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldPath;
import com.priletor.common.utils.ObjectUtil;

public class SettingManager extends AbsManager {

    private Context mAppContext;
    private SettingRepository mRepository;

    public static SettingManager newInstance() {
        return new SettingManager();
    }

    private SettingManager() {
        this.mAppContext = PrileTorApp.getAppContext();
        this.mRepository = SettingRepository.newInstance(this.mAppContext);
    }

    private static final String MINIMUM_VERSION_ANDROID = "minimum_version_android";

    @Override
    public void setData(DocumentSnapshot documentSnapshot) {
        if (documentSnapshot != null) {
            if (documentSnapshot.exists()) {

                // Read as Long because Firestore returns whole numbers as 64-bit values. A null or
                // non-existent document leaves the stored minimum unchanged.
                Long minVersionAndroid = documentSnapshot.get(FieldPath.of(MINIMUM_VERSION_ANDROID), Long.class);
                minVersionAndroid = (ObjectUtil.isNull(minVersionAndroid)) ? 0L : minVersionAndroid;
                this.mRepository.setAppMinimumVersion(minVersionAndroid);
            }
        }
    }

    /**
     * True only when the stored minimum is above the app's version code. The default of 0 never
     * forces an update.
     */
    public boolean shouldForceUpdate() {
        long version = this.mRepository.getAppMinimumVersion();
        // Example: a stored 42 with version code 40 forces an update, while a stored 40 does not,
        // because an equal version passes.
        if (version > BuildConfig.VERSION_CODE) {
            return true;
        } else {
            return false;
        }
    }
}
