// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (AAR-only library; see README).
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/** The update state of the installed app: without Play Store, no update is ever available. */
public final class AppUpdateInfo {
    private final String packageName;
    private final int availableVersionCode;

    AppUpdateInfo(String packageName, int availableVersionCode) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
    }

    public String packageName() {
        return packageName;
    }

    /** The installed version code, as no newer one is offered. */
    public int availableVersionCode() {
        return availableVersionCode;
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
