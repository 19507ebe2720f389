// Stand-in for androidx.lifecycle.ViewModelStore (AAR-only library; see README).
package androidx.lifecycle;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Holds an owner's ViewModels by key. */
public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    public final void put(String key, ViewModel viewModel) {
        ViewModel old = map.put(key, viewModel);
        // Unlike the real store, putting the same instance again does not clear it.
        if (old != null && old != viewModel) {
            old.clear();
        }
    }

    public final ViewModel get(String key) {
        return map.get(key);
    }

    public Set<String> keys() {
        return new HashSet<>(map.keySet());
    }

    public final void clear() {
        for (ViewModel viewModel : map.values()) {
            viewModel.clear();
        }
        map.clear();
    }
}
