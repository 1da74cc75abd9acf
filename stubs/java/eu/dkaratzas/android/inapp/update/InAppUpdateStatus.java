// Stand-in for the unserved library eu.dkaratzas:android-inapp-update: the last update info and
// install state that Play Core reported.
package eu.dkaratzas.android.inapp.update;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallState;

/**
 * Only toString reads this state here; the library's class also answers queries such as
 * isDownloading and isDownloaded.
 */
public class InAppUpdateStatus {
    private AppUpdateInfo mAppUpdateInfo;
    private InstallState mInstallState;

    void setAppUpdateInfo(AppUpdateInfo appUpdateInfo) {
        mAppUpdateInfo = appUpdateInfo;
    }

    void setInstallState(InstallState installState) {
        mInstallState = installState;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InAppUpdateStatus{");
        if (mAppUpdateInfo != null) {
            sb.append("availability=").append(mAppUpdateInfo.updateAvailability())
                    .append(", availableVersionCode=").append(mAppUpdateInfo.availableVersionCode());
        }
        if (mInstallState != null) {
            sb.append(mAppUpdateInfo != null ? ", " : "")
                    .append("installStatus=").append(mInstallState.installStatus());
        }
        return sb.append('}').toString();
    }
}
