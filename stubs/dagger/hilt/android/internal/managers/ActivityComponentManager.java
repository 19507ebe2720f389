// Stand-in for dagger.hilt.android.internal.managers.ActivityComponentManager (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

import android.app.Activity;
import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity's component manager: builds the activity's component from the application's
 * component once, and keeps the activity's saved-state holder.
 */
public final class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the application's component. */
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity, SavedStateHandleHolder savedStateHolder);
    }

    public final Activity activity;
    public final SavedStateHandleHolder savedStateHolder = new SavedStateHandleHolder();
    private final Object lock = new Object();
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    /** The activity's saved-state holder. */
    public final SavedStateHandleHolder getSavedStateHandleHolder() {
        return savedStateHolder;
    }

    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Application application = activity.getApplication();
                    if (!(application instanceof GeneratedComponentManager)) {
                        throw new IllegalStateException("The activity's application does not hold the app's graph: " + application);
                    }
                    // Hilt goes through the activity-retained component, which outlives
                    // configuration changes, but this stub asks the application's component
                    // directly.
                    component = ((ActivityComponentBuilderEntryPoint) ((GeneratedComponentManager<?>) application).generatedComponent()).activityComponent(activity, savedStateHolder);
                }
            }
        }
        return component;
    }
}
