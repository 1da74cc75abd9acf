// Stand-in for the unserved library eu.dkaratzas:android-inapp-update: drives an in-app update
// through the served Play Core AppUpdateManager, reporting its status and errors to the handler.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdateManager {

    public interface InAppUpdateHandler {
        void onInAppUpdateError(int code, Throwable error);

        void onInAppUpdateStatus(InAppUpdateStatus status);
    }

    private final Activity mActivity;
    private final int mRequestCode;
    private final AppUpdateManager mAppUpdateManager;
    private final InAppUpdateStatus mStatus = new InAppUpdateStatus();
    private Constants.UpdateMode mMode = Constants.UpdateMode.IMMEDIATE;
    private boolean mResumeUpdates = true;
    private InAppUpdateHandler mHandler;

    private final InstallStateUpdatedListener mInstallStateListener = state -> {
        mStatus.setInstallState(state);
        reportStatus();
    };

    private InAppUpdateManager(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
        mAppUpdateManager = AppUpdateManagerFactory.create(activity);
        mAppUpdateManager.registerListener(mInstallStateListener);
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        return new InAppUpdateManager(activity, requestCode);
    }

    /** Whether an update already started by the app is taken up again. */
    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        mResumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        mMode = mode;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        mHandler = handler;
        return this;
    }

    /**
     * Asks Play Core for the update info and starts the update flow when an update of this mode
     * is available (or, with resumeUpdates, already in progress). Otherwise the handler gets an
     * error, so that its caller can go on without the update.
     */
    public void checkForAppUpdate() {
        mAppUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(info -> {
                    mStatus.setAppUpdateInfo(info);
                    reportStatus();
                    int availability = info.updateAvailability();
                    boolean available = availability == UpdateAvailability.UPDATE_AVAILABLE
                            && info.isUpdateTypeAllowed(mMode.appUpdateType);
                    boolean resume = mResumeUpdates
                            && availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS;
                    if (available || resume) {
                        startUpdate(info);
                    } else {
                        reportError(Constants.UPDATE_ERROR_NOT_AVAILABLE,
                                new IllegalStateException("No update to start, availability " + availability));
                    }
                })
                .addOnFailureListener(e -> reportError(Constants.UPDATE_ERROR_CHECK_FAILED, e));
    }

    public void onDestroy() {
        mAppUpdateManager.unregisterListener(mInstallStateListener);
    }

    private void startUpdate(AppUpdateInfo info) {
        try {
            boolean started = mAppUpdateManager.startUpdateFlowForResult(
                    info, mMode.appUpdateType, mActivity, mRequestCode);
            if (!started) {
                reportError(Constants.UPDATE_ERROR_START_FAILED,
                        new IllegalStateException("Update flow not started"));
            }
        } catch (IntentSender.SendIntentException e) {
            reportError(Constants.UPDATE_ERROR_START_FAILED, e);
        }
    }

    private void reportStatus() {
        if (mHandler != null) mHandler.onInAppUpdateStatus(mStatus);
    }

    private void reportError(int code, Throwable error) {
        if (mHandler != null) mHandler.onInAppUpdateError(code, error);
    }
}
