/*
 * Fetches the preference store from the application's component and passes it to the application's
 * AppComponent; the cast throws ClassCastException if the component is of any other class.
 */
package startup;

import com.ralnetix.protect.common.application.BaseApplication;

import di.SingletonComponentImpl;

/**
 * Start of the process: the session saved by an earlier run becomes current again, so screens,
 * services and backend calls started without the launcher's extras (boot, alarms, a later start)
 * still carry the organisation id and token.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void start(BaseApplication application) {
        application.appComponent.restoreSession(((SingletonComponentImpl) application.generatedComponent()).sharedPreferencesManagerProvider.get());
    }
}
