/*
 * Routes clicks from several dashboard buttons, choosing the action by the kind number fixed at
 * construction so that one class can serve every button. Each branch works through the dashboard
 * activity it holds. It calls that activity's permission helpers, opens a system screen, starts
 * another screen, or closes the task.
 */
package app.antitheft.toggle;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import logging.ErrorLog;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionChecklistActivity;

public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 4 each have their own action, and any other value
     * falls through to opening the settings screen.
     */
    public final int kind;
    public final AntiTheftDashboardActivity activity;

    public DashboardClickListener(AntiTheftDashboardActivity antiTheftDashboardActivity, int i) {
        this.kind = i;
        this.activity = antiTheftDashboardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AntiTheftDashboardActivity antiTheftDashboardActivity = this.activity;
        // For example, kind 3 opens the permission checklist, while kind 5 or -1 both reach the
        // default branch.
        switch (this.kind) {
            case 0:
                int i = AntiTheftDashboardActivity.defaultValue;
                antiTheftDashboardActivity.checkBatteryOptimization();
                break;
            case 1:
                int i2 = AntiTheftDashboardActivity.defaultValue;
                antiTheftDashboardActivity.requestNotificationPolicyAccess();
                break;
            case 2:
                int i3 = AntiTheftDashboardActivity.defaultValue;
                antiTheftDashboardActivity.getClass();
                try {
                    // Builds a URI with the "package" scheme from this app's package name, so the
                    // system opens this app's own details page, where the user can change its
                    // permissions.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", antiTheftDashboardActivity.getPackageName(), null));
                    antiTheftDashboardActivity.startActivity(intent);
                } catch (Exception e) {
                    // A failure to start the screen, such as no activity handling the intent, is
                    // only logged, and the click then does nothing.
                    ErrorLog.logError(e, new StringBuilder("bind: "), "TAG");
                }
                break;
            case 3:
                int i4 = AntiTheftDashboardActivity.defaultValue;
                antiTheftDashboardActivity.startActivity(new Intent(antiTheftDashboardActivity, (Class<?>) PermissionChecklistActivity.class));
                break;
            case 4:
                int i5 = AntiTheftDashboardActivity.defaultValue;
                // Closes this activity and the activities below it in the task that share its
                // affinity, not just the dashboard.
                antiTheftDashboardActivity.finishAffinity();
                break;
            default:
                int i6 = AntiTheftDashboardActivity.defaultValue;
                antiTheftDashboardActivity.startActivity(new Intent(antiTheftDashboardActivity, (Class<?>) AntiTheftSettingActivity.class));
                break;
        }
    }
}
