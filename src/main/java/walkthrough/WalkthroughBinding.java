/*
 * Bundles the walkthrough's views in final fields set once by the constructor. ValueListener puts
 * the page adapter on viewPager, reaching the binding through the activity's getBinding.
 */
package walkthrough;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of the permission walkthrough layout: its root, the row of page dots and the pager, and
 * the binding kind they were made under.
 */
public final class WalkthroughBinding {
    public final ConstraintLayout root;
    public final LinearLayout dotsLayout;
    public final ViewPager2 viewPager;
    public final int kind;

    public WalkthroughBinding(ConstraintLayout root, LinearLayout dotsLayout, ViewPager2 viewPager, int kind) {
        this.root = root;
        this.dotsLayout = dotsLayout;
        this.viewPager = viewPager;
        this.kind = kind;
    }
}
