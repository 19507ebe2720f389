// Stand-in for androidx.appcompat.widget.Toolbar (AAR-only library; see README).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The platform Toolbar under the AppCompat name. */
public class Toolbar extends android.widget.Toolbar {
    /**
     * Unlike AppCompat's Toolbar, which extends ViewGroup, this stub is the platform Toolbar.
     */
    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
