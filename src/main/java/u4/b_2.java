package u4;

import android.app.Activity;
import android.app.Application;

import di.ServiceComponent;

import l5.l_2;

/**
 * An activity's component manager: builds the activity's component from the application's
 * component once, and keeps the activity's saved-state holder.
 */
public final class b_2 implements w4.b_2 {
    public final Activity activity;
    public final l_2 savedStateHolder = new l_2();
    private final Object lock = new Object();
    private volatile Object component;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    /** The activity's saved-state holder. */
    public final l_2 b() {
        return savedStateHolder;
    }

    @Override
    public final Object c() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    Application application = activity.getApplication();
                    if (!(application instanceof w4.b_2)) {
                        throw new IllegalStateException("The activity's application does not hold the app's graph: " + application);
                    }
                    component = ((ServiceComponent) ((w4.b_2) application).c()).activityComponent(activity, savedStateHolder);
                }
            }
        }
        return component;
    }
}
