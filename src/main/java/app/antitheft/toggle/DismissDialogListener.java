/*
 * Closes the dialog whose button was tapped and does nothing else. The kind number never changes
 * the outcome, because every branch performs the same dismiss.
 */
package app.antitheft.toggle;

import android.content.DialogInterface;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;

// ---------------------------
// Generic listener that just dismisses the dialog
// ---------------------------
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Read only by the switch. Since all branches match, any value gives the same behavior.
     */
    public final int kind;

    // Constructor with type to differentiate context (if needed)
    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                int o0 = AntiTheftDashboardActivity.defaultValue;
                dialog.dismiss();
                break;
            case 1:
                int o01 = AntiTheftDashboardActivity.defaultValue;
                dialog.dismiss();
                break;
            default:
                int o02 = RegisterActivity.defaultValue;
                dialog.dismiss();
                break;
        }

    }
}
