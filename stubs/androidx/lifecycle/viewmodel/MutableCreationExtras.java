// Stand-in for androidx.lifecycle.viewmodel.MutableCreationExtras (AAR-only library; see README).
package androidx.lifecycle.viewmodel;

/** CreationExtras that can be filled. */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
    }

    public MutableCreationExtras(CreationExtras initial) {
        map.putAll(initial.map);
    }

    public <T> void set(Key<T> key, T value) {
        map.put(key, value);
    }
}
