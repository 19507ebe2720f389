// Stand-in for androidx.lifecycle.ViewModel (AAR-only library; see README).
package androidx.lifecycle;

/** Screen data that outlives a configuration change; cleared when its store is cleared. */
public abstract class ViewModel {
    protected void onCleared() {
    }

    final void clear() {
        onCleared();
    }
}
