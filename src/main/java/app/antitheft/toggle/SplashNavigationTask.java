/*
 * A TimerTask scheduled from the splash screen that sends the user to the next screen based on two
 * stored flags, then finishes the splash. Not registered leads to registration. Registered with
 * FINISH set leads to the dashboard. Registered without FINISH leads to the permissions
 * walkthrough. A TimerTask runs on the timer's own background thread, so only context calls such
 * as startActivity and finish happen here.
 */
package app.antitheft.toggle;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;
import app.antitheft.PreferenceStore;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;
import com.ralnetix.protect.anti_theft.presentation.view.SplashScreenActivity;

import java.util.TimerTask;

public final class SplashNavigationTask extends TimerTask {
    public final SplashScreenActivity activity;

    public SplashNavigationTask(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        SplashScreenActivity splashScreenActivity = this.activity;
        splashScreenActivity.getSharedPrefs();
        Context applicationContext = splashScreenActivity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Read once and reused below, so both routing decisions see the same value.
        boolean registered = PreferenceStore.readFlag(applicationContext, "REGISTERED");
        if (registered) {
            splashScreenActivity.getSharedPrefs();
            Context applicationContext2 = splashScreenActivity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
            // FINISH is only consulted for a registered user. An unregistered user goes to
            // registration whatever this flag holds.
            if (PreferenceStore.readFlag(applicationContext2, "FINISH")) {
                splashScreenActivity.startActivity(new Intent(splashScreenActivity, (Class<?>) AntiTheftDashboardActivity.class));
                splashScreenActivity.finish();
                return;
            }
        }
        // Reached either without registration, or registered with FINISH unset, which sends the
        // user to the walkthrough.
        if (!registered) {
            splashScreenActivity.startActivity(new Intent(splashScreenActivity, (Class<?>) RegisterActivity.class));
            splashScreenActivity.finish();
        } else {
            splashScreenActivity.startActivity(new Intent(splashScreenActivity, (Class<?>) PermissionsWalkthroughActivity.class));
            splashScreenActivity.finish();
        }
    }
}
