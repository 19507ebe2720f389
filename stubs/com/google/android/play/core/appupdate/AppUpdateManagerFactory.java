// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (AAR-only library; see README).
package com.google.android.play.core.appupdate;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

/** Makes the AppUpdateManager; with no Play Store here its answer holds nothing. */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        // The context is ignored here, whereas Play Core's factory uses it to reach the Play
        // Store.
        return () -> Tasks.forResult(new AppUpdateInfo());
    }
}
