/*
 * Asks the Play Core update manager for update info and reports, through the given listener,
 * whether a version code newer than the running build is available. On failure the error is logged
 * and false is reported.
 */
package com.common.app.lifecycle;

import android.content.Context;

import com.common.app.BuildConfig;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.priletor.common.utils.NLogger;

public class AppUpdateHelper {

    public static void checkUpdate(Context context, OnSuccessListener<Boolean> onUpdateAvailableListener) {
        getAppUpdateManager(context)
                .getAppUpdateInfo()
                .addOnCompleteListener(appUpdateInfoTask -> {
                    // A failed task is reported by the failure listener below
                    if (!appUpdateInfoTask.isSuccessful()) {
                        return;
                    }
                    long currentVersionCode = BuildConfig.VERSION_CODE;
                    long latestVersionCode = appUpdateInfoTask.getResult().availableVersionCode();

                    // Only a strictly higher available code counts. With 41 installed and 42
                    // available the listener gets true; with 42 and 42 it gets false.
                    if (currentVersionCode < latestVersionCode) {
                        onUpdateAvailableListener.onSuccess(true);
                    } else {
                        onUpdateAvailableListener.onSuccess(false);
                    }
                })
                .addOnFailureListener(e -> {
                    NLogger.e(e);
                    onUpdateAvailableListener.onSuccess(false);
                });
    }

    /**
     * A new manager is created on each call.
     */
    private static AppUpdateManager getAppUpdateManager(Context context) {
        return AppUpdateManagerFactory.create(context);
    }
}
