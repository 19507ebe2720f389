// Stand-in for androidx.lifecycle.ViewModelStoreOwner (AAR-only library; see README).
package androidx.lifecycle;

/** Something that keeps a ViewModelStore (an activity). */
public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
