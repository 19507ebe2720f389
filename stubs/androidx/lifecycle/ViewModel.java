// Stand-in for androidx.lifecycle.ViewModel (AAR-only library; see README).
package androidx.lifecycle;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Screen data that outlives a configuration change; cleared when its store is cleared. */
public abstract class ViewModel {
    private final List<AutoCloseable> closeables = new ArrayList<>();

    public ViewModel() {
    }

    public ViewModel(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            this.closeables.add(closeable);
        }
    }

    public void addCloseable(AutoCloseable closeable) {
        closeables.add(closeable);
    }

    protected void onCleared() {
    }

    final void clear() {
        for (AutoCloseable closeable : closeables) {
            try {
                closeable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        closeables.clear();
        onCleared();
    }
}
