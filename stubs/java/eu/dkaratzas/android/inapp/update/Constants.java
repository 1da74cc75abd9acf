// Stand-in for the unserved library eu.dkaratzas:android-inapp-update: the update mode and the
// error codes that reach InAppUpdateManager.InAppUpdateHandler.
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.install.model.AppUpdateType;

public class Constants {
    /** Play Core could not tell whether an update is available. */
    public static final int UPDATE_ERROR_CHECK_FAILED = 100;
    /** Play Core offers no update that this mode can start. */
    public static final int UPDATE_ERROR_NOT_AVAILABLE = 101;
    /** Play Core refused to start the update flow. */
    public static final int UPDATE_ERROR_START_FAILED = 102;

    public enum UpdateMode {
        IMMEDIATE(AppUpdateType.IMMEDIATE);

        final int appUpdateType;

        UpdateMode(int appUpdateType) {
            this.appUpdateType = appUpdateType;
        }
    }
}
