// Stand-in for androidx.lifecycle.LifecycleOwner (AAR-only library; see README).
package androidx.lifecycle;

/** Something with an Android lifecycle (an activity). */
public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
