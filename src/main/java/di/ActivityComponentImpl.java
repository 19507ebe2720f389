/*
 * Copies the application-wide objects into each activity's injection points: every inject method
 * takes the shared preference store and backend caller from SingletonComponentImpl's cached
 * providers and assigns them to the activity's fields or setters. ActivityInjectionListener picks
 * the method by the activity's kind and calls it when the activity's context becomes available.
 * The retained component and activity are held here, but no inject method reads them.
 */
package di;

import android.app.Activity;

import com.ralnetix.protect.anti_theft.presentation.view.AndroidQForgotPasswordActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;
import com.ralnetix.protect.anti_theft.presentation.view.NotifyActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;
import com.ralnetix.protect.anti_theft.presentation.view.SplashScreenActivity;

/**
 * An activity's component: fills the activity's injected fields from the application's
 * component. Activities with nothing to fill (ExitActivity, SurfaceActivity,
 * PermissionsWalkthroughActivity) only build it.
 */
public final class ActivityComponentImpl {
    public final SingletonComponentImpl singletonComponent;
    public final RetainedComponentImpl retainedComponent;
    public final Activity activity;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, RetainedComponentImpl retainedComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.retainedComponent = retainedComponent;
        this.activity = activity;
    }

    /**
     * Both values come from DoubleCheck providers, so every screen receives the same store and the
     * same RetrofitCall instance.
     */
    public void injectAndroidQForgotPasswordActivity(AndroidQForgotPasswordActivity activity) {
        activity.sharedPreferences = singletonComponent.sharedPreferencesManagerProvider.get();
        activity.retrofitCall = singletonComponent.retrofitCallProvider.get();
    }

    /**
     * The dashboard takes its values through setters rather than fields, and its helper is the one
     * process-wide PermissionsHelper, shared with any other dashboard.
     */
    public void injectAntiTheftDashboardActivity(AntiTheftDashboardActivity activity) {
        activity.setPermissionsHelper(singletonComponent.permissionsHelperProvider.get());
        activity.setRetrofitCall(singletonComponent.retrofitCallProvider.get());
    }

    public void injectAntiTheftSettingActivity(AntiTheftSettingActivity activity) {
        activity.sharedPreferences = singletonComponent.sharedPreferencesManagerProvider.get();
        activity.retrofitCall = singletonComponent.retrofitCallProvider.get();
    }

    public void injectNotifyActivity(NotifyActivity activity) {
        activity.setSharedPreferencesManager(singletonComponent.sharedPreferencesManagerProvider.get());
    }

    public void injectRegisterActivity(RegisterActivity activity) {
        activity.sharedPreferencesManager = singletonComponent.sharedPreferencesManagerProvider.get();
        activity.retrofitCall = singletonComponent.retrofitCallProvider.get();
    }

    public void injectSplashScreenActivity(SplashScreenActivity activity) {
        activity.sharedPreferencesManager = singletonComponent.sharedPreferencesManagerProvider.get();
    }
}
