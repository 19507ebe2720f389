// Stand-in for androidx.lifecycle.LifecycleEventObserver (AAR-only library; see README).
package androidx.lifecycle;

/** Told of every lifecycle event of the owner it watches. */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
