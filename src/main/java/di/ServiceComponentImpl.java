/*
 * Built anew by SingletonComponentImpl.serviceComponent on each call. It fills nothing itself, and
 * it implements the three service injector interfaces so each service's type check on its
 * component passes.
 */
package di;

import android.app.Service;

import tasks.AlarmServiceInjector;
import tasks.AntiTheftDroidServiceInjector;
import tasks.TaskInjector;

/**
 * A service's component: the service reads what it needs from the application's component.
 */
public final class ServiceComponentImpl implements TaskInjector, AntiTheftDroidServiceInjector, AlarmServiceInjector {
    public final SingletonComponentImpl singletonComponent;
    public final Service service;

    public ServiceComponentImpl(SingletonComponentImpl singletonComponent, Service service) {
        this.singletonComponent = singletonComponent;
        this.service = service;
    }
}
