/*
 * Continues the permission flow after a dialog tap. It always dismisses the dialog, then picks the
 * next step by comparing the stored request code with the activity's overlay code and with the
 * fixed values 13 and 23.
 */
package app.antitheft.toggle;

import android.content.DialogInterface;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;

// Dialog listener that continues the permission step matching its request code
public final class RequestCodeDialogListener implements DialogInterface.OnClickListener {
    /**
     * Compared in order: the overlay code first, then 13, then 23. Any other code only dismisses
     * the dialog.
     */
    public final int requestCode;                   // Permission request code
    public final AntiTheftDashboardActivity activity; // Reference to activity

    // Constructor receives request code and activity reference
    public RequestCodeDialogListener(int requestCode, AntiTheftDashboardActivity activity) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    // Called when user taps one of the dialog buttons
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int o0 = AntiTheftDashboardActivity.defaultValue;
        dialogInterface.dismiss();
        // Navigate to the appropriate step based on request code
        if (requestCode == activity.getOverlayRequestCode()) {
            activity.requestNotificationPolicyAccess();
        } else if (requestCode == 13) {
            activity.resetLockScreenToggle();
        } else if (requestCode == 23) {
            activity.resetStopShutDownToggle();
        }
    }
}
