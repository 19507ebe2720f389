/*
 * Exposes only the preference store, as a Provider, so each caller fetches it with get() at the
 * point of use.
 */
package components;

import app.antitheft.PreferenceStore;

import javax.inject.Provider;

/**
 * The application's component as receivers see it (implemented by di.SingletonComponentImpl).
 */
public interface ServiceComponent {
    Provider<PreferenceStore> getPreferenceStore();
}
