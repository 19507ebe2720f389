// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (AAR-only library; see README).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

/** An owner that names the factory and extras its ViewModels are made with by default. */
public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();

    default CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
