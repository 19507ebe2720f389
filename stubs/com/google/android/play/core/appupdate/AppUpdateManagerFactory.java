// Stand-in for com.google.android.play.core.appupdate.AppUpdateManagerFactory (AAR-only library; see README).
package com.google.android.play.core.appupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Tasks;

/** Makes the AppUpdateManager; with no Play Store here it always reports no update available. */
public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return () -> {
            int versionCode = 0;
            try {
                PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
                versionCode = (int) info.getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                return Tasks.forException(e);
            }
            return Tasks.forResult(new AppUpdateInfo(app.getPackageName(), versionCode));
        };
    }
}
