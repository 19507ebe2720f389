package adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import app.tasks.DispatchTask
import com.ralnetix.protect.R
import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.ErrorLog
import models.PermissionInfo
import strings.StringUtils2
import java.util.Locale

/**
 * Click handler for one permission page. The label on the page's action button drives what the
 * next click does, so each branch below sets the label before or after opening the matching
 * settings screen.
 */
class PermissionPageClickListener(
    val holder: PermissionViewHolder,
    val adapter: PermissionListAdapter,
    val permission: PermissionInfo

) : View.OnClickListener {

    @SuppressLint("InlinedApi", "SetTextI18n")
    override fun onClick(v: View) {

        // On the last page, once everything is granted, the button finishes the flow
        if (holder.bindingPosition() == (adapter.itemCount - 1) && adapter.areAllPermissionsGranted()) {
            // The label is set first so that this same click falls into the "done" check below and
            // finishes the flow on the last page.
            holder.actionButton.text =
                adapter.context.getString(R.string.done)
        }

        // The flow is decided by comparing the visible label with localized string resources, so
        // those resources must stay distinct from each other and from any other label this button
        // shows.
        if (holder.actionButton.text ==
            adapter.context.getString(R.string.done)
        ) {
            val intent = Intent(adapter.context, AntiTheftDashboardActivity::class.java)
            adapter.context.startActivity(intent)
            // The onboarding screen is finished only when the adapter holds an Activity context.
            // With any other context it stays below the dashboard.
            if (adapter.context is Activity) {
                (adapter.context as Activity).finish()
            }
        } else if (holder.actionButton.text ==
            adapter.context.getString(R.string.Continue)
        ) {
            // After a settings screen has been opened, a second click advances through the view
            // model instead of opening the screen again.
            adapter.viewModel.onContinue()
        } else {
            val permissions = permission.action
            Log.d("PermissionsPagerAdapter", "Requesting permission: $permissions")
            when (permissions) {
                "ACTION_ACCESSIBILITY_SETTINGS" -> {
                    // The first click only reveals the consent checkbox, confirm button and
                    // explanation. Settings open only on a click made while the box is checked.
                    holder.checkBox.visibility = View.VISIBLE
                    holder.confirmButton.visibility = View.VISIBLE
                    holder.statusText.visibility = View.VISIBLE
                    holder.statusText.text = """
                ${"Why We Need This Permission:"}
                ${"Detect when the power menu is opened. Prevent unauthorized shutdown attempts to ensure device security."}
                ${"Maintain continuous protection for anti-theft features like location tracking and alarms."}
            """.trimIndent()

                    if (holder.checkBox.isChecked) {
                        adapter.context.startActivity(
                            Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
                        )
                        holder.actionButton.text =
                            adapter.context.getString(R.string.Continue)
                    } else {
                        // Posted to the scroll view's queue so it runs on a later UI-thread pass,
                        // after the views made visible above exist in the layout.
                        holder.scrollView.post(DispatchTask(12, holder))
                        Toast.makeText(
                            adapter.context,
                            "Please agree to the terms",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // Returns so the accessibility action never reaches the launcher lookup in the
                    // next `when`.
                    return
                }
            }
            when (permissions) {
                "ALLOW_BACKGROUND_LOCATION" -> {
                    // The label becomes Continue before the settings screen is started, and this
                    // happens even if starting it throws.
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    try {
                        val settingsIntent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", adapter.context.packageName, null)
                        settingsIntent.data = uri
                        adapter.context.startActivity(settingsIntent)
                    } catch (e: Exception) {
                        ErrorLog.logError(e, StringBuilder("bind: "), "TAG")
                    }
                }

                "DEVICE_ADMIN" -> {

                    // Device admin sets Done, so the next click opens the dashboard whether or not
                    // the user accepted the admin prompt.
                    holder.actionButton.text =
                        adapter.context.getString(R.string.done)
                    val devicePolicyManager =
                        adapter.context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                    val adminComponentName =
                        ComponentName(adapter.context, AntiTheftAdminReceiver::class.java)

                    // If the receiver is already an active admin, no prompt is shown. The click
                    // still changes the label to Done.
                    if (!devicePolicyManager.isAdminActive(adminComponentName)) {
                        val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                        intent.putExtra(
                            DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                            adminComponentName
                        )
                        intent.putExtra(
                            DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                            "This app requires device admin permissions to provide advanced security features."
                        )
                        adapter.context.startActivity(intent)
                    } else {
                        Log.d(
                            "PermissionsPagerAdapter",
                            "Device admin permission already granted."
                        )
                    }
                }

                "ACTION_USAGE_ACCESS_SETTINGS" -> {
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    adapter.context.startActivity(
                        Intent(
                            Settings.ACTION_USAGE_ACCESS_SETTINGS,
                            Uri.parse("package:" + adapter.context.packageName)
                        )
                    )
                }

                "ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS" -> {
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    adapter.context.startActivity(
                        Intent(
                            Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                            Uri.parse("package:" + adapter.context.packageName)
                        )
                    )
                }

                "DO_NOT_DISTURB" -> {
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    adapter.context.startActivity(
                        Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                    )
                }

                "ACTION_MANAGE_OVERLAY_PERMISSION" -> {
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    adapter.context.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + adapter.context.packageName)
                        )
                    )
                }

                "AUTO_START" -> {
                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    askBatteryOptimisePermission(adapter.context)
                }

                "MIUI_AUTO_START" -> {

                    holder.actionButton.text =
                        adapter.context.getString(R.string.Continue)
                    try {
                        // On devices that don't match, this click only changes the label and opens
                        // nothing.
                        if (StringUtils2.equalsIgnoreCase(Build.MANUFACTURER, "Xiaomi")) {
                            try {
                                Log.e("TAG", "requestPermissionsIfMiDevice: IUI-specific permission editor")
                                val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                intent.setClassName(
                                    "com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                )
                                intent.putExtra("extra_pkgname", adapter.context.packageName)
                                // NEW_TASK lets the vendor screen start from whatever context the
                                // adapter holds.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                adapter.context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Log.e("TAG", "requestPermissionsIfMiDevice: ${e.message}")
                            }
                        }
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        ErrorLog.logError(e, StringBuilder("requestPermissionsIfMiDevice: "), "TAG")
                    }
                }
                else -> {
                    // Any other action goes through a launcher registered under the same key. If
                    // none is registered, nothing is launched and the label stays unchanged, so
                    // the same click can be repeated.
                    val launcher = adapter.launchers[permission.action]
                    launcher?.launch(permission.action)
                }
            }
        }
    }


    // Opens the vendor-specific auto-start settings screen, if the device has one
    private fun askBatteryOptimisePermission(context: Context) {
        val brand = Build.BRAND
        val manufacturer = Build.MANUFACTURER
        try {
            // This first group returns early, so these devices never reach the manufacturer checks
            // below, even when the screen fails to open.
            if (StringUtils2.equalsIgnoreCase(brand, "TECNO")
                || StringUtils2.equalsIgnoreCase(brand, "Infinix")
                || StringUtils2.equalsIgnoreCase(manufacturer, "ITEL")
            ) {
                try {
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.transsion.phonemaster",
                        "com.cyin.himgr.autostart.AutoStartActivity"
                    )
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
            // Only the first match runs. A device that matches none of these opens nothing and
            // gets no feedback.
            if (manufacturer.lowercase(Locale.getDefault())
                    .equals("xiaomi", ignoreCase = true)
            ) {
                askMiuiAutoStart(context)
            } else if (manufacturer.lowercase(Locale.getDefault())
                    .equals("vivo", ignoreCase = true)
            ) {
                askIqooAutoStart(context)
            } else if (manufacturer.lowercase(Locale.getDefault())
                    .equals("oppo", ignoreCase = true)
            ) {
                askColorOsAutoStart(context)
            } else if (brand.lowercase(Locale.getDefault())
                    .equals("honor", ignoreCase = true)
            ) {
                askHonorAutoStart(context)
            }
        } catch (e: java.lang.Exception) {
            Log.e("askBatteryOptimisePermission", e.toString())
        }
    }


    /**
     * A failure to open the screen is swallowed without logging. The button label has already been
     * changed by the caller.
     */
    private fun askMiuiAutoStart(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )
            )
            context.startActivity(intent)
        } catch (error: Exception) {
        }
    }

    /**
     * Each component is tried only when starting the previous one throws, for example when no such
     * activity is installed. At most one screen opens.
     */
    private fun askIqooAutoStart(context: Context) {

        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.iqoo.secure",
                    "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
                )
            )
            context.startActivity(intent)
        } catch (error: Exception) {
            try {
                val intent = Intent()
                intent.setComponent(
                    ComponentName(
                        "com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                    )
                )
                context.startActivity(intent)
            } catch (ef: Exception) {
                try {
                    val intent = Intent()
                    intent.setClassName(
                        "com.iqoo.secure",
                        "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
                    )
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    try {
                        ef.printStackTrace()
                    } catch (ex1: Exception) {
                        Log.e("askBatteryOptimisePermission", ex1.toString())
                    }
                }
            }
        }
    }


    /**
     * Same fallback chain as above: the three components are tried in order, and the chain stops
     * at the first one that starts.
     */
    private fun askColorOsAutoStart(context: Context) {

        try {
            val intent = Intent()
            intent.setClassName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
            )
            context.startActivity(intent)
        } catch (error: Exception) {
            try {
                val intent = Intent()
                intent.setClassName(
                    "com.oppo.safe",
                    "com.oppo.safe.permission.startup.StartupAppListActivity"
                )
                context.startActivity(intent)
            } catch (ef: Exception) {
                try {
                    val intent = Intent()
                    intent.setClassName(
                        "com.coloros.safecenter",
                        "com.coloros.safecenter.startupapp.StartupAppListActivity"
                    )
                    context.startActivity(intent)
                } catch (ex: Exception) {
                    try {
                        ex.printStackTrace()
                    } catch (ex1: Exception) {
                        Log.e("askBatteryOptimisePermission", ex1.toString())
                    }
                }
            }
        }
    }

    /**
     * If this single component can't be started, only a stack trace is printed. There is no
     * fallback.
     */
    private fun askHonorAutoStart(context: Context) {
        try {
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                )
            )
            context.startActivity(intent)
        } catch (exx: Exception) {
            exx.printStackTrace()
        }
    }


}
