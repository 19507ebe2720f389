// Stand-in for com.google.android.play.core.appupdate.AppUpdateInfo (AAR-only library; see README).
package com.google.android.play.core.appupdate;

/** The update state of the installed app; the app asks for it but reads nothing from it. */
public final class AppUpdateInfo {
    AppUpdateInfo() {
    }
}
