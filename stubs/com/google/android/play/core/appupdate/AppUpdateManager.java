// Stand-in for com.google.android.play.core.appupdate.AppUpdateManager (AAR-only library; see README).
package com.google.android.play.core.appupdate;

import com.google.android.gms.tasks.Task;

/** Asks for the app's update state. */
public interface AppUpdateManager {
    Task<AppUpdateInfo> getAppUpdateInfo();
}
