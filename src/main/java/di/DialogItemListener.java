package di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Builds the application's component for the application's component manager (ApplicationComponentManager).
 */
public final class DialogItemListener implements ComponentSupplier {
    public final Application application;

    public DialogItemListener(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new ServiceComponent(application);
    }
}
