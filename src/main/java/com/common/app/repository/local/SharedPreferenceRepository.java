/*
 * Base for the repositories: opens the named preferences file in private mode and keeps one editor
 * that the subclasses reuse for their writes.
 */
package com.common.app.repository.local;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceRepository {
    protected SharedPreferences mSharedPreference;
    protected SharedPreferences.Editor mEditor;

    public SharedPreferenceRepository(Context context, String repoName) {
        mSharedPreference = context.getSharedPreferences(repoName, Context.MODE_PRIVATE);
        mEditor = mSharedPreference.edit();
    }

}
