package support;

/**
 * SimChangedReceiver's injector: implemented by the application's component
 * (di.SingletonComponentImpl); the receiver checks the component against it, then takes its store
 * from the preference-store provider.
 */
public interface SimComponent {
}
