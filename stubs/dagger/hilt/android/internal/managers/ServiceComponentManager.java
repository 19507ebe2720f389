// Stand-in for dagger.hilt.android.internal.managers.ServiceComponentManager (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

import android.app.Application;
import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

/** Builds a service's component from the application's component, once. */
public final class ServiceComponentManager implements GeneratedComponentManager<Object> {
    /** Implemented by the application's component. */
    public interface ServiceComponentBuilderEntryPoint {
        Object serviceComponent(Service service);
    }

    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            component = createComponent();
        }
        return component;
    }

    private Object createComponent() {
        Application application = service.getApplication();
        if (!(application instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: "
                    + (application == null ? null : application.getClass()));
        }
        Object applicationComponent = ((GeneratedComponentManager<?>) application).generatedComponent();
        return ((ServiceComponentBuilderEntryPoint) applicationComponent).serviceComponent(service);
    }
}
