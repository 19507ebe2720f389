// Stand-in for dagger.hilt.android.internal.managers.ComponentSupplier (AAR-only library; see README).
package dagger.hilt.android.internal.managers;

/** Builds the application's component when it is first asked for. */
public interface ComponentSupplier {
    Object get();
}
