// Stand-in for dagger.hilt.android.internal.managers.ComponentSupplier (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

/** Creates the application's component for ApplicationComponentManager. */
public interface ComponentSupplier {
    Object get();
}
