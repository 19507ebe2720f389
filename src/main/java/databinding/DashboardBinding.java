/*
 * Holds the dashboard views passed in by the caller and exposes the root through
 * ViewBinding.getRoot, so it fits wherever a ViewBinding is expected. Nothing is looked up or
 * checked here, so each field is exactly what the constructor got.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the dashboard layout that AntiTheftDashboardActivity reaches; the activity looks them
 * up by their numeric ids and hands them in.
 */
public final class DashboardBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final Switch swAirplane;
    public final Switch swOption;
    public final Switch swLockScreen;
    public final Switch swMotionAlert;
    public final Switch swPocketTheft;
    public final Switch swSim;
    public final CheckBox cbSiren;
    public final Switch swStopShutDown;
    public final Switch swStopPc;
    public final ImageButton backArrow;
    public final ImageButton gears;
    public final ImageButton actionButton;
    public final Switch swTrack;
    public final TextView tvFirstAction;
    public final TextView tvSecondAction;
    public final TextView tvThirdAction;
    public final Switch swUnplugCharger;

    /**
     * The parameters are positional, and ten of them are Switch. Passing two switches in the wrong
     * order compiles and only mislabels the toggles at runtime.
     */
    public DashboardBinding(RelativeLayout rootView, Switch swAirplane, Switch swOption,
                            Switch swLockScreen, Switch swMotionAlert, Switch swPocketTheft,
                            Switch swSim, CheckBox cbSiren, Switch swStopShutDown, Switch swStopPc,
                            ImageButton backArrow, ImageButton gears, ImageButton actionButton,
                            Switch swTrack, TextView tvFirstAction, TextView tvSecondAction,
                            TextView tvThirdAction, Switch swUnplugCharger) {
        this.rootView = rootView;
        this.swAirplane = swAirplane;
        this.swOption = swOption;
        this.swLockScreen = swLockScreen;
        this.swMotionAlert = swMotionAlert;
        this.swPocketTheft = swPocketTheft;
        this.swSim = swSim;
        this.cbSiren = cbSiren;
        this.swStopShutDown = swStopShutDown;
        this.swStopPc = swStopPc;
        this.backArrow = backArrow;
        this.gears = gears;
        this.actionButton = actionButton;
        this.swTrack = swTrack;
        this.tvFirstAction = tvFirstAction;
        this.tvSecondAction = tvSecondAction;
        this.tvThirdAction = tvThirdAction;
        this.swUnplugCharger = swUnplugCharger;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
