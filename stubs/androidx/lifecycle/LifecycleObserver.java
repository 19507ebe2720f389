// Stand-in for androidx.lifecycle.LifecycleObserver (AAR-only library; see README).
package androidx.lifecycle;

/** Marker for objects that watch a Lifecycle. */
public interface LifecycleObserver {
}
