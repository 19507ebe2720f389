// Stand-in for androidx.viewbinding.ViewBinding (AAR-only library; see README).
package androidx.viewbinding;

import android.view.View;

/** A generated binding of a layout's views; getRoot() is the layout's root view. */
public interface ViewBinding {
    View getRoot();
}
