/*
 * Routes the outcomes of activity launchers and of a location-settings task back into the
 * dashboard activity. Each instance holds one integer type and the dashboard activity.
 * onActivityResult switches on that type. For some types it then switches on state the activity
 * set before launching: locationRequestCode, dialogRequestCode or pendingAction. It then either
 * calls the next step of a setup chain on the activity, or calls a reset method and shows a toast.
 * onComplete reads a Play services location-settings task; on success it only logs the reported
 * states, and when resolution is required it launches the resolution through
 * activity.adminGPSResult.
 */
package app.antitheft.toggle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.IntentSenderRequest
import com.ralnetix.protect.R
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Implements both listener interfaces, so one object can be registered with an activity-result
 * launcher and also passed as a completion listener to a location-settings Task. Both paths share
 * the activity reference, which supplies the state the branches read and the methods they call.
 */
class PermissionCallback(val type: Int, val activity: AntiTheftDashboardActivity): ActivityResultCallback<ActivityResult>,
    OnCompleteListener<LocationSettingsResponse> {

    /**
     * Every branch casts `result` to ActivityResult, so this callback works only with launchers
     * whose output is an ActivityResult; its parameter type lets no other launcher register it.
     */
    override fun onActivityResult(result: ActivityResult) {
        // Types 0 to 8 have their own branches; every other value, such as 9 or -1, falls to the
        // else branch keyed on pendingAction.
        when (type) {
            0 -> {
                // Location settings were resolved successfully
                result as ActivityResult
                // Only RESULT_OK counts as resolved; RESULT_CANCELED and any other code take the
                // failure side.
                if (result.resultCode == Activity.RESULT_OK) {
                    // locationRequestCode is read when the result arrives, not when the launcher
                    // fired, so it must still hold the value of the flow that launched. A code
                    // other than 61, 12 or 42 is only logged.
                    when (activity.locationRequestCode) {
                        61 -> {
                            activity.startMonitoringService()
                        }
                        12 -> {
                            activity.checkLocationProvider()
                        }
                        42 -> {
                            activity.checkSimCardSecurity()
                        }
                    }
                    Log.d("Resolution", "Location settings resolved successfully")
                } else {
                    // Location settings resolution failed or was canceled
                    when (activity.locationRequestCode) {
                        // The failure side mirrors the success side code for code: 61, 12 and 42
                        // each call their own reset method before the toast.
                        61 -> {
                            activity.resetTrackToggle()
                            Toast.makeText(activity, R.string.enable_movement_alert, Toast.LENGTH_SHORT).show()
                        }
                        12 -> {
                            activity.resetLockScreenToggle()
                            Toast.makeText(activity, R.string.enable_movement_alert, Toast.LENGTH_SHORT).show()
                        }
                        42 -> {
                            activity.resetSimToggle()
                            Toast.makeText(activity.applicationContext, R.string.enable_location_access, Toast.LENGTH_SHORT).show()
                        }
                    }
                    Log.d("Resolution", "Location settings resolution failed or canceled")
                }
            }
            // The outcome comes from Settings.canDrawOverlays at return time, not from resultCode,
            // so a grant is seen whatever code the settings screen returns.
            1 -> {
                result as ActivityResult
                //  Overlay Permission
                if (Settings.canDrawOverlays(activity)) {
                    // The user has granted the overlay permission
                    activity.showSecurityAlert(24)
                } else {
                    // The user has not granted the overlay permission
                    // You should inform the user that the overlay feature requires this permission
                    activity.resetStopShutDownToggle()
                    Toast.makeText(activity, R.string.enable_location_access, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            2 -> {
                //  Accessibility
                result as ActivityResult
                Log.e("accessibilityPermissionLauncher", "" + AntiTheftDashboardActivity.isAccessibilityServiceEnabled(activity))
                // As in type 1, the grant is judged by isAccessibilityServiceEnabled rather than
                // resultCode; it is evaluated once for the log and again for the decision.
                if (AntiTheftDashboardActivity.isAccessibilityServiceEnabled(activity)) {
                    // The default management comparison runs first, so if
                    // overlayRequestCode equals 23, that branch is never reached.
                    if (activity.dialogRequestCode == activity.overlayRequestCode) {
                        // In the overlayRequestCode flow a grant continues the chain, first with
                        // notification policy access and then with the auto-start request. A grant
                        // under code 13 matches no branch and does nothing further.
                        activity.requestNotificationPolicyAccess()
                        activity.requestAutoStartPermission()
                    } else if (activity.dialogRequestCode == 23) {
                        /**
                         * Ask whether fake shutdown should be disabled
                         * */
                        try {
                            // The dialog cannot be dismissed by touching outside it. Only the
                            // positive button calls resetStopShutDownToggle; the negative one just
                            // closes it.
                            MaterialAlertDialogBuilder(activity).setTitle(activity.resources.getString(R.string.disable_fake_shutdown_text))
                                .setMessage(activity.resources.getString(R.string.fake_shutdown_disable_description))
                                .setCancelable(false).setNegativeButton(activity.resources.getString(R.string.cancel_text)) { dialog, which ->
                                    dialog.dismiss()
                                }.setPositiveButton(activity.resources.getString(R.string.yes_text)) { dialog, which ->
                                    activity.resetStopShutDownToggle()
                                }.create().show()
                        } catch (e: Exception) {
                            // Any exception while building or showing the dialog is logged and not
                            // rethrown, so the callback still returns normally.
                            Log.e("openDialog", e.toString())
                        }
                    }
                } else {
                    // The toast appears for every refused case, before the request code is
                    // inspected.
                    Toast.makeText(
                        activity.applicationContext,
                        R.string.accessibility_permission_dismiss_text,
                        Toast.LENGTH_SHORT
                    ).show()
                    // In the overlayRequestCode flow, a refusal still continues to notification
                    // policy access. Under codes 13 and 23 it ends the flow by resetting the
                    // matching toggle.
                    if (activity.dialogRequestCode == activity.overlayRequestCode) {
                        activity.requestNotificationPolicyAccess()
                    } else if (activity.dialogRequestCode == 13) {
                        activity.resetLockScreenToggle()
                    } else if (activity.dialogRequestCode == 23) {
                        activity.resetStopShutDownToggle()
                    }
                }
            }
            3 -> {
                // Handle the result from requesting notification policy access
                result as ActivityResult
                // The decision uses NotificationManager.isNotificationPolicyAccessGranted, not
                // resultCode. A denial unchecks swMotionAlert but, unlike pendingAction 51, writes
                // no preference.
                if (!activity.notificationManager.isNotificationPolicyAccessGranted) {
                    Toast.makeText(
                        activity,
                        R.string.enable_notification_policy_text,
                        Toast.LENGTH_LONG
                    ).show()
                    activity.binding.swMotionAlert.isChecked = false
                } else {
                    // With access granted, control returns to the activity's
                    // requestNotificationPolicyAccess.
                    activity.requestNotificationPolicyAccess()
                }
            }
            4 -> {
                result as ActivityResult
                // Only a missing overlay permission acts here; a grant leaves the switch and
                // preference as they are.
                if (!Settings.canDrawOverlays(activity.applicationContext)) {
                    try {
                        // The switch and preference updates share one try, so if the switch
                        // assignment throws, the preference is not written; the toast still
                        // follows.
                        activity.binding.swStopShutDown.isChecked = false
                        activity.sharedPreferencesManager.putBoolean("NO_SHUTDOWN_ENABLED", false)
                    } catch (e: Exception) {
                        Log.e("setDefaultFakeShutDown", e.toString())
                    }
                    Toast.makeText(activity.applicationContext, R.string.enable_location_access, Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                result as ActivityResult
                // Environment.isExternalStorageManager exists only from API 30. Below that, the
                // chain goes straight on to battery optimization.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                        // On API 30+ a refusal stops the chain here with only a toast.
                        Toast.makeText(activity, R.string.allow_all_file_access_first, Toast.LENGTH_SHORT).show()
                    } else {
                        activity.checkBatteryOptimization()
                    }
                } else {
                    activity.checkBatteryOptimization()
                }
            }
            6 -> {
                //  Set Battery optimization
                result as ActivityResult
                // The overlay check runs before the battery state is read, so the chain moves on
                // whether or not optimization was lifted; the later toast only informs.
                activity.checkOverlayPermission()
                // PowerManager.isIgnoringBatteryOptimizations reports whether this package is
                // exempt at the moment the result arrives.
                val pm = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
                val isIgnoringBatteryOptimizations =
                    pm.isIgnoringBatteryOptimizations(activity.packageName)
                Log.d("UtilTest", "BatteryOptimizationDisabled " + isIgnoringBatteryOptimizations)
                if (!isIgnoringBatteryOptimizations) {
                    Toast.makeText(
                        activity.applicationContext,
                        R.string.remove_battery_optimization_text,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            7 -> {
                //  Overlay Permission while setting default management.
                result as ActivityResult
                // The accessibility prompt is shown with overlayRequestCode before the overlay
                // check, so it appears whether or not the permission was granted.
                activity.showAccessibilityPrompt(activity.overlayRequestCode)
                if (!Settings.canDrawOverlays(activity)) {
                    // The user has not granted the overlay permission
                    // You should inform the user that the overlay feature requires this permission
                    Toast.makeText(activity.applicationContext, R.string.enable_location_access, Toast.LENGTH_SHORT).show()
                }
            }
            8 -> {
                //  app update
                result as ActivityResult
                // RESULT_OK and RESULT_CANCELED have their own messages; any other code is
                // reported as a failure. These toasts use literal strings rather than resources.
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        Toast.makeText(activity, "Update started!", Toast.LENGTH_SHORT).show()
                    }
                    Activity.RESULT_CANCELED -> {
                        Toast.makeText(activity, "Update canceled!", Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        Toast.makeText(activity, "Update failed!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> {
                // The fallback is keyed on activity.pendingAction. Because Kotlin's when takes the
                // first match, allFileAccessRequestCode is tested before 11, 21, 31, 51 and 41,
                // and wins if it equals one of them.
                result as ActivityResult
                if (result.resultCode == Activity.RESULT_OK) {
                    // Location settings were resolved successfully
                    when (activity.pendingAction) {
                        activity.allFileAccessRequestCode -> {
                            try {
                                // On API 30+ the settings screen is launched only when access is
                                // not yet granted. Once granted, or below API 30 where no special
                                // access exists, file access proceeds directly.
                                if (Build.VERSION.SDK_INT >= 30) {
                                    // request permission
                                    if (!Environment.isExternalStorageManager()) {
                                        val intent =
                                            Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                                        // A new launch can start from inside this result callback;
                                        // its result goes to whatever callback
                                        // allFileAccessPermissionLauncher was registered with.
                                        activity.allFileAccessPermissionLauncher.launch(intent)
                                    } else {
                                        activity.checkBatteryOptimization()
                                    }
                                } else {
                                    activity.checkBatteryOptimization()
                                }
                            } catch (e: Exception) {
                                // For example, an ActivityNotFoundException from a device with no
                                // screen for this intent is logged, and the chain stops.
                                Log.e("askAllFilePermission", e.toString())
                            }
                        }
                        // Each remaining code continues its own chain: 11 rechecks the location
                        // provider, 21 asks for overlay, 31 shows alert 32, 51 asks for
                        // notification policy access, and 41 calls checkLocationAndProceed with
                        // 42.
                        11 -> {
                            activity.checkLocationProvider()
                        }
                        21 -> {
                            activity.requestOverlayPermission()
                        }
                        31 -> {
                            activity.showSecurityAlert(32)
                        }
                        51 -> {
                            activity.requestNotificationPolicyAccess()
                        }
                        41 -> {
                            activity.checkLocationAndProceed(42)
                        }
                    }
                    Log.d("Resolution", "Location settings resolved successfully")
                } else {
                    // Location settings resolution failed or was canceled
                    when (activity.pendingAction) {
                        // Every failure toast here uses add_account_first; only 51 has no toast.
                        activity.allFileAccessRequestCode -> {
                            Toast.makeText(activity, R.string.add_account_first, Toast.LENGTH_SHORT).show()
                        }
                        11 -> {
                            activity.resetLockScreenToggle()
                            Toast.makeText(activity.applicationContext, R.string.add_account_first, Toast.LENGTH_SHORT).show()
                        }
                        21 -> {
                            activity.resetStopShutDownToggle()
                            Toast.makeText(activity, R.string.add_account_first, Toast.LENGTH_SHORT).show()
                        }
                        31 -> {
                            activity.resetStopPcToggle()
                            Toast.makeText(activity, R.string.add_account_first, Toast.LENGTH_SHORT).show()
                        }
                        41 -> {
                            activity.resetSimToggle()
                            Toast.makeText(activity, R.string.add_account_first, Toast.LENGTH_SHORT).show()
                        }
                        // Code 51 does not take the failure at face value: it re-reads the Do Not
                        // Disturb grant. If granted, it stores MOVEMENT_ALERT_ENABLE true and
                        // starts the countdown. Otherwise it unchecks the switch, stores false and
                        // stops the motion alert service.
                        51 -> {
                            val notificationManager = activity.notificationManager
                            if (notificationManager.isNotificationPolicyAccessGranted) {
                                // DND permission is granted
                                activity.sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", true)
                                activity.showMovementAlertCountdown()
                            } else {
                                activity.binding.swMotionAlert.isChecked = false
                                activity.sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", false)
                                activity.stopMotionAlertService()
                            }
                        }
                    }
                    Log.d("Resolution", "Location settings resolution failed or canceled")
                }
            }
        }
    }

    /**
     * Only reads the task's outcome, so it must run after the task completes, which the
     * OnCompleteListener contract guarantees.
     */
    override fun onComplete(task: Task<LocationSettingsResponse>) {
        try {
            // getResult with ApiException::class.java rethrows a failure of that type so the catch
            // below can inspect its status code; failures of other types are not caught here.
            val response = task.getResult(ApiException::class.java)
            // All location settings are satisfied. The user can initiate location requests here.

            val states2 = (response as LocationSettingsResponse).locationSettingsStates
            // locationSettingsStates may be null, so each flag is read with a safe call and logs
            // as null in that case.
            val gpsUsable: Boolean? = states2?.isGpsUsable
            val locationPresent: Boolean? = states2?.isLocationPresent
            val locationUsable: Boolean? = states2?.isLocationUsable
            val networkLocationUsable: Boolean? = states2?.isNetworkLocationUsable

            Log.d(
                "gpsMethodDialog", "GPS Usable: " + gpsUsable
                        + ", Location Present: " + locationPresent + ", Location Usable: " + locationUsable
                        + ", Network Location Usable: " + networkLocationUsable
            )
        } catch (exception: ApiException) {
            Log.e("grantLocationDialog", exception.toString())
            // Only RESOLUTION_REQUIRED is acted on; any other status code, such as
            // SETTINGS_CHANGE_UNAVAILABLE, ends after the log above.
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                    // Cast to a resolvable exception.
                    val resolvable = exception as ResolvableApiException
                    // Show the resolution dialog through the launcher.
                    val intentSenderRequest = IntentSenderRequest.Builder(resolvable.resolution).build()
                    // The resolution PendingIntent is wrapped in an IntentSenderRequest so it can
                    // go through the activity's launcher instead of startResolutionForResult. Its
                    // result arrives at the callback adminGPSResult was registered with.
                    activity.adminGPSResult.launch(intentSenderRequest)
                    // Location setting are not satisfied, but this can be fixed by showing the user a dialog.
                } catch (e: IntentSender.SendIntentException) {
                    // A SendIntentException during the launch is logged and the user sees no
                    // dialog.
                    Log.e("grantLocationDialog", e.toString())
                }
            }
        }
    }
}
