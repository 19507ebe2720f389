/*
 * Handles dialog button taps, branching on a kind number set at construction. Kinds 0 to 3 cast
 * the host to the dashboard activity and the default kind casts it to the registration activity,
 * so a mismatched host and kind fails with ClassCastException at click time. The branches either
 * dismiss the dialog and continue to the overlay permission step, open accessibility settings
 * through the host's result launcher so the host is told when the user returns, open the general
 * settings screen, or open the dialer with a number filled in.
 */
package app.antitheft.toggle;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.RegisterActivity;

// ----------------------------------------
// Listener for dialog button actions (dismiss, open settings or dial)
// ----------------------------------------
public final class DashboardDialogListener implements DialogInterface.OnClickListener{
    /**
     * Chooses the branch: 0 continues, 1 opens accessibility, 2 and 3 open settings, and any other
     * value opens the dialer.
     */
    public final int kind;
    /**
     * Must be the dashboard activity for kinds 0 to 3, and the registration activity for any other
     * kind.
     */
    public final AppCompatActivity host;


    public DashboardDialogListener(AppCompatActivity host, int type) {
        this.kind = type;
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {  // Dismiss dialog and continue on the dashboard
                int o0 = AntiTheftDashboardActivity.defaultValue;
                // The dialog is closed before the overlay check runs, so whatever UI that check
                // shows is not stacked on top of it.
                dialog.dismiss();
                ((AntiTheftDashboardActivity) host).checkOverlayPermission();
                break;
            }
            case 1: {  // Open device Accessibility settings
                AntiTheftDashboardActivity activity = (AntiTheftDashboardActivity) host;
                int o02 = AntiTheftDashboardActivity.defaultValue;
                // Unlike the other branches, this one does not dismiss the dialog itself.
                Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                try {
                    // If the launcher field is not yet assigned, the
                    // UninitializedPropertyAccessException is caught just below and only printed,
                    // so the tap has no visible effect.
                    ActivityResultLauncher<Intent> launcher = activity.accessibilityPermissionLauncher;
                    if (launcher != null) {
                        launcher.launch(intent);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("accessibilityPermissionLauncher");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {  // Dismiss dialog and open device settings
                // Kinds 2 and 3 behave identically.
                int o03 = AntiTheftDashboardActivity.defaultValue;
                dialog.dismiss();
                Intent intent2 = new Intent("android.settings.SETTINGS");
                ((AntiTheftDashboardActivity) host).startActivity(intent2);
                break;
            }
            case 3: {  // Dismiss dialog and open device settings
                int o04 = AntiTheftDashboardActivity.defaultValue;
                dialog.dismiss();
                Intent intent3 = new Intent("android.settings.SETTINGS");
                ((AntiTheftDashboardActivity) host).startActivity(intent3);
                break;
            }
            default: {  // Start dialer activity
                int o05 = RegisterActivity.defaultValue;
                RegisterActivity ra = (RegisterActivity) host;
                ra.getClass();
                // ACTION_DIAL only fills in the dialer. The user still has to press call, so no
                // call permission is needed.
                Intent intent4 = new Intent("android.intent.action.DIAL");
                intent4.setData(Uri.parse("tel:".concat("1800-555-010203")));
                ra.startActivity(intent4);
                break;
            }
        }
    }
}
