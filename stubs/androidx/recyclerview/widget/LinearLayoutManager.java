// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (AAR-only library; see README).
package androidx.recyclerview.widget;

import android.content.Context;

/** Lays a RecyclerView's items out in one column. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public int getOrientation() {
        // Fixed at VERTICAL; the real one returns its set orientation.
        return VERTICAL;
    }
}
