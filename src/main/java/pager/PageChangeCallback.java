/*
 * Relays each page selection to the walkthrough activity.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;

/**
 * Marks the dot of the page the pager shows.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final PermissionsWalkthroughActivity activity;

    public PageChangeCallback(PermissionsWalkthroughActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        // The position is stored before the redraw so that ValueListener, when a new permission
        // list arrives, redraws the dots at the same page.
        this.activity.currentPosition = position;
        this.activity.updateDots(position);
    }
}
