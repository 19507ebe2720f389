/*
 * Handles dialog button taps in two modes chosen by the constructor used. Kind 0 asks the system
 * to exempt this app from battery optimization, and kind 1 launches a prepared overlay-permission
 * intent. Both go through result launchers owned by the dashboard activity, so the results return
 * to it. The dup field holds an Activity in kind 0 and an Intent in kind 1, and onClick casts it
 * according to the kind.
 */
package app.antitheft.toggle;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.result.ActivityResultLauncher;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;

public final class PermissionDialogListener implements DialogInterface.OnClickListener{

    public final int kind;
    public final AntiTheftDashboardActivity activity;
    /**
     * Holds the Activity whose package name is used in kind 0, or the Intent that kind 1 launches.
     */
    public final Object dup;

    public PermissionDialogListener(Activity activity, AntiTheftDashboardActivity antiTheftDashboardActivity) {
        this.kind = 0;
        this.dup = activity;
        this.activity = antiTheftDashboardActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.dup;
        AntiTheftDashboardActivity antiTheftDashboardActivity = this.activity;
        switch (this.kind) {
            case 0:
                Activity context = (Activity) obj;
                int i2 = AntiTheftDashboardActivity.defaultValue;
                dialogInterface.dismiss();
                // Tries a three-step fallback. First it sends a direct exemption request for this
                // package. If that throws, it opens the general battery optimization list. If that
                // also throws, it skips ahead to the overlay permission check.
                Intent intent = new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                try {
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    ActivityResultLauncher<Intent> launcher = antiTheftDashboardActivity.batteryPermissionLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("batteryPermissionLauncher");
                        throw null;
                    }
                    launcher.launch(intent);
                    return;
                } catch (Exception e1) {
                    try {
                        Intent intent2 = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                        ActivityResultLauncher<Intent> launcher2 = antiTheftDashboardActivity.batteryPermissionLauncher;
                        if (launcher2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("batteryPermissionLauncher");
                            throw null;
                        }
                        launcher2.launch(intent2);
                        return;
                    } catch (Exception e) {
                        antiTheftDashboardActivity.checkOverlayPermission();
                        return;
                    }
                }
            // Kind 1 does not dismiss the dialog, and an unassigned launcher here is not caught.
            default:
                ActivityResultLauncher<Intent> overlayLauncher = antiTheftDashboardActivity.drawBasicOverlayPermissionLauncher;
                if (overlayLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawBasicOverlayPermissionLauncher");
                    throw null;
                }
                overlayLauncher.launch((Intent) obj);
                return;
        }
    }

    /**
     * Pairs kind 1 with the intent that onClick will launch through the overlay launcher.
     */
    public PermissionDialogListener(AntiTheftDashboardActivity antiTheftDashboardActivity, Intent intent) {
        this.kind = 1;
        this.activity = antiTheftDashboardActivity;
        this.dup = intent;
    }

}
