/*
 * Handles a tap on a checklist row by either requesting a runtime permission or opening the system
 * settings screen that grants the item's special access. A non-null permission on the item wins
 * and goes to PermissionRequester with the host's activity and this listener's request code.
 * Otherwise the item's action is compared against a fixed set of Settings actions, and the
 * matching screen is launched from host.activity. Each launch sits in a try block, so a screen the
 * device cannot open is logged through ErrorLog instead of crashing the tap.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import com.ralnetix.protect.anti_theft.data.model.PermissionItem
import permissions.PermissionRequester
import logging.ErrorLog

/**
 * requestCode is passed unchanged to PermissionRequester, so whichever callback receives the
 * permission result can tell which row asked.
 */
class PermissionClickListener(
    val item: PermissionItem,
    val host: ChecklistAdapter,
    val requestCode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val permission = item.permission
        // An item carrying both a permission and an action only triggers the permission request,
        // and an action matching none of the branches makes the tap do nothing.
        val action = item.action

        // Runtime permissions are requested directly; otherwise the matching settings screen is opened
        if (permission != null) {
            PermissionRequester.request(
                host.activity,
                arrayOf(permission),
                requestCode
            )
        } else if (action == Settings.ACTION_ACCESSIBILITY_SETTINGS) {
            val context = host.activity
            try {
                context.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
            } catch (e: Exception) {
                // The message prefix goes in as a StringBuilder along with a tag, and the toast
                // tells the user why nothing opened.
                ErrorLog.logError(e, StringBuilder("Failed to open Accessibility Settings: "), "PermissionActivity")
                Toast.makeText(context, "Cannot open Accessibility Settings", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (action == Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS) {
            try {
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                host.activity.startActivity(intent)
            } catch (e: Exception) {
                // Unlike the other branches, a failure here is only logged, so the user gets no
                // visible feedback.
                ErrorLog.logError(e, StringBuilder("Failed to open DND Settings: "), "PermissionActivity")
            }
        } else if (action == Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) {
            val context = host.activity
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

            // Checking first means the system dialog is shown only while the app is still subject
            // to battery optimization; once exempt, a tap just writes a debug log.
            if (!powerManager.isIgnoringBatteryOptimizations(context.packageName)) {
                try {
                    val intent =
                        Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                            // This action needs the app named in the data URI, for example
                            // "package:" followed by the app's package name, or the system cannot
                            // tell which app to exempt.
                            data = Uri.parse("package:" + context.packageName)
                        }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    ErrorLog.logError(
                        e,
                        StringBuilder("Failed to request Ignore Battery Optimization: "),
                        "BatteryOptimization"
                    )
                    Toast.makeText(
                        context,
                        "Cannot open Battery Optimization settings",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Log.d("BatteryOptimization", "Permission already granted")
            }
        } else if (action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) {
            val context = host.activity
            try {
                context.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
            } catch (e: Exception) {
                ErrorLog.logError(e, StringBuilder("Failed to open Accessibility Settings: "), "PermissionActivity")
                Toast.makeText(context, "Cannot open Accessibility Settings", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (action == Settings.ACTION_SECURITY_SETTINGS) {
            val context = host.activity
            try {
                context.startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            } catch (e: Exception) {
                ErrorLog.logError(e, StringBuilder("Failed to open Accessibility Settings: "), "PermissionActivity")
                Toast.makeText(context, "Cannot open Accessibility Settings", Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }
}
