// Stand-in for androidx.cardview.widget.CardView (AAR-only library; see README).
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A card container: a platform FrameLayout under the CardView name. */
public class CardView extends FrameLayout {
    /**
     * Draws no rounded corners or elevation, unlike CardView.
     */
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
