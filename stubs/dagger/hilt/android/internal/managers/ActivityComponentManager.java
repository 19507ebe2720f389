// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Builds an activity's component from the application's component, once, and keeps the
 * activity's saved-state holder. (Hilt keeps the retained part across configuration changes in
 * a ViewModel; here it lives as long as this manager.)
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the application's component. */
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity, SavedStateHandleHolder savedStateHandleHolder);
    }

    private volatile Object component;
    private final Object componentLock = new Object();
    protected final Activity activity;
    private final SavedStateHandleHolder savedStateHandleHolder = new SavedStateHandleHolder();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final SavedStateHandleHolder getSavedStateHandleHolder() {
        return savedStateHandleHolder;
    }

    protected Object createComponent() {
        Application application = activity.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (application == null ? "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?"
                    : "Found: " + application.getClass()));
        }
        Object applicationComponent = ((GeneratedComponentManager<?>) application).generatedComponent();
        return ((ActivityComponentBuilderEntryPoint) applicationComponent).activityComponent(activity, savedStateHandleHolder);
    }
}
