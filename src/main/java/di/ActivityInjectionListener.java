/*
 * Routes the context-available callback to the inject method that matches the activity. The
 * constructor stores the activity and a kind number, and onContextAvailable casts the target to
 * the class that kind names, fetches the activity's component and fills its fields through
 * ActivityComponentImpl. Kinds 1, 3, 10 and 11 read the component through the activity and guard
 * with its injected flag. Kinds 2 and 7 build a new ActivityComponentManager on each call and
 * inject without a guard. Kinds 5, 9 and 12 only build the component.
 */
package di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ralnetix.protect.anti_theft.presentation.view.AndroidQForgotPasswordActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;
import com.ralnetix.protect.anti_theft.presentation.view.ExitActivity;
import com.ralnetix.protect.anti_theft.presentation.view.NotifyActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;
import com.ralnetix.protect.anti_theft.presentation.view.SplashScreenActivity;
import com.ralnetix.protect.anti_theft.presentation.view.SurfaceActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Injects an activity when its context becomes available (before its onCreate body runs); the
 * kind names the activity. The Java activities keep their component manager and inject once;
 * the Kotlin ones build their component here.
 */
public final class ActivityInjectionListener implements OnContextAvailableListener {
    /**
     * Kept as Object so one listener class serves every activity; a kind that does not match the
     * target's class fails the cast with ClassCastException.
     */
    public final Object target;
    public final int kind;

    public ActivityInjectionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The case labels are the only link between a kind number and its activity class, so
        // adding an activity needs a new case here and a new inject method in
        // ActivityComponentImpl.
        switch (kind) {
            case 1: {
                AndroidQForgotPasswordActivity activity = (AndroidQForgotPasswordActivity) target;
                // The flag is set before injecting, so a later callback on the same activity skips
                // injection, even if this one threw.
                if (!activity.injected) {
                    activity.injected = true;
                    ((ActivityComponentImpl) activity.generatedComponent()).injectAndroidQForgotPasswordActivity(activity);
                }
                return;
            }
            case 2: {
                // There is no injected check here: each call builds a fresh manager and component
                // and fills the fields again.
                AntiTheftDashboardActivity activity = (AntiTheftDashboardActivity) target;
                ((ActivityComponentImpl) new ActivityComponentManager(activity).generatedComponent()).injectAntiTheftDashboardActivity(activity);
                return;
            }
            case 3: {
                AntiTheftSettingActivity activity = (AntiTheftSettingActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ActivityComponentImpl) activity.generatedComponent()).injectAntiTheftSettingActivity(activity);
                }
                return;
            }
            // The flag guards only this build; the returned component is dropped.
            case 5: {
                ExitActivity activity = (ExitActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    activity.generatedComponent();
                }
                return;
            }
            case 7: {
                NotifyActivity activity = (NotifyActivity) target;
                ((ActivityComponentImpl) new ActivityComponentManager(activity).generatedComponent()).injectNotifyActivity(activity);
                return;
            }
            case 9: {
                PermissionsWalkthroughActivity activity = (PermissionsWalkthroughActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    activity.generatedComponent();
                }
                return;
            }
            case 10: {
                RegisterActivity activity = (RegisterActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ActivityComponentImpl) activity.generatedComponent()).injectRegisterActivity(activity);
                }
                return;
            }
            case 11: {
                SplashScreenActivity activity = (SplashScreenActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    ((ActivityComponentImpl) activity.generatedComponent()).injectSplashScreenActivity(activity);
                }
                return;
            }
            case 12: {
                SurfaceActivity activity = (SurfaceActivity) target;
                if (!activity.injected) {
                    activity.injected = true;
                    activity.generatedComponent();
                }
                return;
            }
            default:
                // Kinds 4, 6 and 8, and any number not listed, reach here, so a listener made with
                // such a kind throws when the context arrives.
                throw new IllegalArgumentException("No activity of kind " + kind);
        }
    }
}
