/*
 * Reacts to a new value according to its kind. For kind 2 it rebuilds the walkthrough pager from
 * the permission list; every other kind returns Unit and does nothing else.
 */
package functions;

import adapters.PermissionListAdapter;


import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Takes an observed value. Kind 2: the walkthrough's permission list, which becomes the pager's
 * pages; the dots then mark the current page.
 */
public final class ValueListener implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public ValueListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 2:
                PermissionsWalkthroughActivity activity = (PermissionsWalkthroughActivity) this.target;
                List permissions = (List) value;
                // A null list is ignored and the current adapter stays. A new list replaces the
                // adapter, and updateDots redraws with the position PageChangeCallback last
                // stored, so the marked dot survives the swap.
                if (permissions != null) {
                    activity.factory = new PermissionListAdapter(activity, permissions, activity.getViewModel(), activity.permissionLaunchers);
                    activity.getBinding().viewPager.setAdapter(activity.factory);
                    activity.updateDots(activity.currentPosition);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
