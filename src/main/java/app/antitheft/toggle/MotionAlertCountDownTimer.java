/*
 * Runs a ten-second countdown that shows the remaining seconds in a dialog's text view, then
 * closes the dialog and starts the motion alert service in the foreground. The caller must start
 * the timer after creating it. Cancelling it before it finishes means the service is never started
 * from here.
 */
package app.antitheft.toggle;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import android.app.Dialog;

import com.ralnetix.protect.anti_theft.data.services.MotionAlertService;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;

// Custom countdown timer class to handle motion alert countdown
public final class MotionAlertCountDownTimer extends CountDownTimer {

    // Reference to the message TextView to update the countdown text
    public final TextView messageView;
    // Reference to the alert dialog to dismiss when countdown finishes
    public final Dialog dialog;
    // Reference to the current activity context
    public final AntiTheftDashboardActivity activity;

    // Constructor for the timer
    public MotionAlertCountDownTimer(TextView messageView, Dialog dialog,
                                     AntiTheftDashboardActivity activity) {
        // Both values are in milliseconds, so onTick runs roughly once a second.
        super(10000, 1000); // 10 seconds total with 1-second ticks
        this.messageView = messageView;
        this.dialog = dialog;
        this.activity = activity;
    }

    // Called on every tick (every second in this case)
    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder. A tick that arrives at 9999 ms shows 9, not 10.
        long seconds = millisUntilFinished / 1000; // Convert to seconds
        Log.e("Timer start", String.valueOf(seconds)); // Log for debugging
        String message = "Movement Alert will be set in " + seconds + " seconds";
        messageView.setText(message); // Update the message
    }

    // Called when countdown ends
    @Override
    public final void onFinish() {
        // Android expects a service started this way to call startForeground soon after it starts.
        dialog.dismiss(); // Close the dialog
        // Start the MotionAlertService as a foreground service
        activity.startForegroundService(
                new Intent(activity.getApplicationContext(), MotionAlertService.class)
        );
    }
}
