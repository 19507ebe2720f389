// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (AAR-only library; see README).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layout root: a platform FrameLayout under the ConstraintLayout name (no constraints). */
public class ConstraintLayout extends FrameLayout {
    /**
     * The real ConstraintLayout extends ViewGroup, not FrameLayout.
     */
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
