/*
 * Every get builds a new SingletonComponentImpl with its own cached singletons, so the app shares
 * one store and one backend client only if the caller keeps the first result.
 */
package di;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Builds the application's component for the application's component manager
 * (ApplicationComponentManager).
 */
public final class SingletonComponentSupplier implements ComponentSupplier {
    public final Application application;

    public SingletonComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new SingletonComponentImpl(application);
    }
}
