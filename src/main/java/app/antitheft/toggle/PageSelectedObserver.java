package app.antitheft.toggle;

import androidx.lifecycle.Observer;

import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;

/**
 * Shows the walkthrough page the view model names as current.
 */
public final class PageSelectedObserver implements Observer<Integer> {
    public final PermissionsWalkthroughActivity activity;

    public PageSelectedObserver(PermissionsWalkthroughActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer page) {
        if (page != null) {
            this.activity.getBinding().viewPager.setCurrentItem(page);
        }
    }
}
