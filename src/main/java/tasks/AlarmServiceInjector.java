package tasks;

/**
 * AlarmService's injector: implemented by a service's component (di.ServiceComponentImpl); the
 * service checks its component against it, then reads the application's component from it.
 */
public interface AlarmServiceInjector {
}
