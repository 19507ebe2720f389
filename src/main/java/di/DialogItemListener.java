package di;

import android.app.Application;

/**
 * Builds the application's component for the application's component manager (u4.f).
 */
public final class DialogItemListener {
    public final Application application;

    public DialogItemListener(Application application) {
        this.application = application;
    }

    public Object get() {
        return new ServiceComponent(application);
    }
}
