/*
 * Builds the anti-theft dashboard. onCreate chooses the organisation theme, binds the layout view
 * by view, stores the launch extras, creates the system-service handles, registers the result
 * launchers, and wires nine feature switches plus a siren checkbox to their stored preference
 * flags. Switches, dialogs and launcher results hand control to listener and callback objects that
 * receive this activity and a small selector number, and those objects call back into the public
 * check, request and reset methods here. Permission work runs as chains: battery optimisation,
 * then overlay, then the accessibility prompt; or location settings, then SIM capture. Each step
 * stores a request code in a field before the next, asynchronous step, so the resumed path can
 * tell which flow started it. The PreferenceStore instance is the shared state: every switch
 * restores its checked state from it, and each reset method clears both the switch and its flags.
 */
package com.ralnetix.protect.anti_theft.presentation.view

import android.Manifest
import android.app.Activity
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import api.ApiUtils
import callback.ResultCallback
import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver
import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService
import com.ralnetix.protect.anti_theft.data.services.MonitoringService
import com.ralnetix.protect.anti_theft.data.services.MotionAlertService
import com.ralnetix.protect.anti_theft.data.services.NSDAccessibilityService
import com.ralnetix.protect.anti_theft.data.services.VolumeChangeService
import com.ralnetix.protect.retrofit.call.RetrofitCall
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import di.ActivityInjectionListener
import databinding.DashboardBinding
import app.antitheft.toggle.DashboardClickListener
import app.antitheft.toggle.DashboardDialogListener
import app.antitheft.toggle.DismissDialogListener
import app.antitheft.toggle.MotionAlertCountDownTimer
import app.antitheft.toggle.PermissionCallback
import app.antitheft.toggle.PermissionDialogListener
import app.antitheft.toggle.RequestCodeDialogListener
import app.antitheft.toggle.ToggleListener
import permissions.PermissionsHelper
import app.antitheft.PreferenceStore
import app.receiver.MultiActionReceiver
import app.device.AppUtils
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class AntiTheftDashboardActivity : AppCompatActivity() {
    /**
     * This runs during construction, before any lifecycle call, so the listener is in place before
     * the context becomes available. In ComponentActivity, context-available listeners fire inside
     * super.onCreate, which is why injected fields are usable only after that call.
     */
    init {
        // The app's graph fills the @Inject fields when the context is available
        // (ActivityInjectionListener).
        addOnContextAvailableListener(ActivityInjectionListener(this, 2))
    }


    /**
     * Assigned in onCreate from a hand-built DashboardBinding. Reading it earlier throws
     * UninitializedPropertyAccessException, which the set and reset methods catch and log.
     */
    lateinit var binding: DashboardBinding
    @Inject
    lateinit var permissionsHelper: PermissionsHelper
    @Inject
    lateinit var retrofitCall: RetrofitCall
    /**
     * Created as the first step of onCreate, before super.onCreate, because the theme choice reads
     * the stored organisation id from it.
     */
    lateinit var sharedPreferencesManager: PreferenceStore
    /**
     * These launchers are all registered in onCreate, while the activity is still before STARTED,
     * as the Activity Result API requires. A launch before registration fails on the uninitialised
     * lateinit, and every launching method wraps the call in try.
     */
    lateinit var adminResult: ActivityResultLauncher<Intent>
    lateinit var adminGPSResult: ActivityResultLauncher<IntentSenderRequest>
    lateinit var overlayStopShutDownPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var accessibilityPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var notificationPolicyPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var allFileAccessPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var batteryPermissionLauncher: ActivityResultLauncher<Intent>
    lateinit var drawBasicOverlayPermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Activity already declares getComponentName(), so the default getter for this property would
     * clash on the JVM. The renamed getter keeps the admin receiver's component apart from the
     * activity's own.
     */
    @get:JvmName("getAdminComponentName") lateinit var componentName: ComponentName
    lateinit var policyManager: DevicePolicyManager
    lateinit var locationManager: LocationManager
    var pendingAction: Int = 0
    /**
     * requestLocationSettings sets this before it starts the asynchronous settings check, so the
     * value is in place when the completion listener runs. It holds 12 when the call comes from
     * checkLocationProvider, or whatever code was passed to checkLocationAndProceed.
     */
    var locationRequestCode: Int = 0
    /**
     * showAccessibilityPrompt writes this on every call, even when no dialog appears. In the shown
     * flows it takes 6 (overlay already granted), 13 (location provider on) or 23 (device lock is
     * secure).
     */
    var dialogRequestCode: Int = 0
    lateinit var notificationManager: NotificationManager
    /**
     * Created in onCreate's service-setup block and read in onResume inside a try.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    init {
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), PermissionCallback(8, this))
    }

    val motionAlertRequestCode = 2
    /**
     * checkOverlayPermission passes this to showAccessibilityPrompt once the overlay permission is
     * already held.
     */
    val overlayRequestCode = 6
    /**
     * Built once per activity instance with selector 4. onResume registers it for user-present
     * broadcasts only on one manufacturer's devices, and onDestroy unregisters it under the same
     * check.
     */
    val userPresentReceiver = MultiActionReceiver(4, this)

    // No toggle writes this code, so the device-admin result never asks for all-files access.
    val allFileAccessRequestCode = 71

    /**
     * Every path but one enables the movement alert at once: it sets MOVEMENT_ALERT_ENABLE and
     * shows the countdown dialog. The exception is a successful launch of the settings screen,
     * whose result goes to PermissionCallback selector 3. For example, when access is already
     * granted, the flag is written and the countdown appears immediately. When the settings intent
     * cannot be launched, the inner catch falls back to the same enable-and-countdown step.
     */
    fun requestNotificationPolicyAccess() {
        try {
            if (!notificationManager.isNotificationPolicyAccessGranted) {
                val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                try {
                    notificationPolicyPermissionLauncher.launch(intent)
                } catch (_: Exception) {
                    sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", true)
                    showMovementAlertCountdown()
                }
            } else {
                sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", true)
                showMovementAlertCountdown()
            }
        } catch (_: Exception) {
            sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", true)
            showMovementAlertCountdown()
        }
    }

    /**
     * When overlays are already allowed, this goes straight to showSecurityAlert(24). On a device
     * without a secure lock, that turns the Stop Shutdown switch off. Otherwise it opens the
     * overlay settings page scoped to this package, and the result is handled by
     * PermissionCallback selector 1. Failures are only logged.
     */
    fun requestOverlayPermission() {
        try {
            if (Settings.canDrawOverlays(this)) {
                showSecurityAlert(24)
            } else {
                val myIntent =
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                overlayStopShutDownPermissionLauncher.launch(myIntent)
            }
        } catch (e: Exception) {
            Log.e("askOverlayPermission", e.toString())
        }
    }

    /**
     * Needs componentName and adminResult from onCreate. The intent names the admin receiver
     * component and adds an explanation string, and the outcome is delivered to PermissionCallback
     * selector 10.
     */
    fun requestDeviceAdmin() {
        try {
            val intentAdmin = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName)
                putExtra(
                    DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    resources.getString(2131951699)
                )
            }
            adminResult.launch(intentAdmin)
        } catch (e: Exception) {
            Log.e("", e.toString())

        }
    }

    /**
     * The request code is stored before the enabled check. The dialog appears only when
     * NSDAccessibilityService is not found among the enabled services. Its positive button goes to
     * DashboardDialogListener selector 1. Its negative button hands the same request code to
     * RequestCodeDialogListener, so a cancel can be routed by the flow that asked.
     */
    fun showAccessibilityPrompt(requestCode: Int) {
        dialogRequestCode = requestCode
        if (!isAccessibilityServiceEnabled(this)) {
            MaterialAlertDialogBuilder(
                this@AntiTheftDashboardActivity
            )
                .setTitle(
                    resources.getString(2131951705)
                )
                .setMessage(resources.getString(2131951689))
                .setPositiveButton(
                    resources.getString(2131951657),
                    DashboardDialogListener(this, 1)
                )
                .setNegativeButton(
                    resources.getString(2131951921),
                    RequestCodeDialogListener(requestCode, this)
                )
                .setIcon(2131689472)
                .show()
        }
    }

    /**
     * This is the step after battery optimisation in checkBatteryOptimization. When overlays are
     * missing, one manufacturer gets a dialog that opens its own permission editor, and all other
     * devices go to the standard overlay page through launcher selector 7. When overlays are
     * already allowed, the chain continues to the accessibility prompt with overlayRequestCode.
     */
    fun checkOverlayPermission() {
        try {
            if (!Settings.canDrawOverlays(this)) {
                val manufacturer = Build.MANUFACTURER
                // The name is lowercased with Locale.ROOT, so the match does not depend on the
                // device locale's case rules.
                if ("xiaomi".equals(manufacturer.lowercase(Locale.ROOT))) {
                    val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity"
                    )
                    // Tells the vendor permission screen which package to open.
                    intent.putExtra("extra_pkgname", packageName)
                    MaterialAlertDialogBuilder(
                        this
                    )
                        .setTitle("Please Enable the additional permissions")
                        .setMessage("You will not receive notifications while the app is in background if you disable these permissions")
                        .setPositiveButton("Go to Settings", PermissionDialogListener(this, intent))
                        .setIcon(android.R.drawable.ic_dialog_info).setCancelable(false)
                        .show()
                } else {
                    val myIntent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )

                    // A launch failure is only printed. No dialog follows, and the chain stops
                    // here.
                    try {
                        drawBasicOverlayPermissionLauncher.launch(myIntent)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                showAccessibilityPrompt(overlayRequestCode)
            }
        } catch (e: java.lang.Exception) {
            Log.e("checkDrawOverlayPermission", e.toString())
        }
    }

    /**
     * Only the network provider is checked, so the GPS provider state plays no part. Provider off
     * leads to the settings request with code 12; provider on leads to the accessibility prompt
     * with code 13.
     */
    fun checkLocationProvider() {
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            requestLocationSettings(12)
        } else {
            showAccessibilityPrompt(13)
        }
    }

    /**
     * saveSimInfo returns false only when READ_PHONE_STATE is missing. In that case the SIM switch
     * and its flag are turned off and a toast is shown. On success, showSecurityAlert(43) either
     * prompts for accessibility or, on a device without a secure lock, resets the SIM switch.
     */
    fun checkSimCardSecurity() {
        try {
            if (saveSimInfo()) {
                showSecurityAlert(43)
            } else {
                resetSimToggle()
                Toast.makeText(this, 2131951962, Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e("checkSIMCardSecurity", e.toString())
        }

    }

    /**
     * Same provider test as checkLocationProvider, but the caller's code is stored for the
     * settings request, and an enabled provider continues to the SIM check instead of the
     * accessibility prompt.
     */
    fun checkLocationAndProceed(code: Int) {
        try {
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                requestLocationSettings(code)
            } else {
                checkSimCardSecurity()
            }
        } catch (e: Exception) {
            Log.e("goToLocation", e.toString())
        }
    }

    /**
     * The code is stored before the permission test. When neither fine nor coarse location is
     * granted, the method returns silently: no dialog appears, no callback runs, and the flow
     * stops with only locationRequestCode updated.
     */
    fun requestLocationSettings(code: Int) {
        try {
            locationRequestCode = code
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }

            // Asks for high accuracy at a 10000 ms interval, with updates no closer than 5000 ms
            // and no more than 15000 ms of delay. The settings client checks the device against
            // this request.
            val locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000)
                    .setMinUpdateIntervalMillis(5000)
                    .setMaxUpdateDelayMillis(15000)
                    .build()
            val locationRequests = ArrayList<LocationRequest>()
            locationRequests.add(locationRequest)
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequests[0])
            // Marks location as required to continue, which changes how the resolution dialog is
            // presented.
            builder.setAlwaysShow(true)
            val settingsClient =
                LocationServices.getSettingsClient(this)
            val task = settingsClient.checkLocationSettings(builder.build())
            // checkLocationSettings is asynchronous, so this method returns before the outcome is
            // known. The Task's completion, success or failure, is handled by PermissionCallback
            // selector 9.
            task.addOnCompleteListener(PermissionCallback(9, this))
        } catch (e: Exception) {
            Log.e("grantLocationDialog", e.toString())
        }
    }

    /**
     * Returns false only when READ_PHONE_STATE is not granted, after showing a toast. Every other
     * path returns true, and exceptions propagate to the caller's catch. Three outcomes are
     * possible: the default SIM is absent (only nodefaultsim is set); both slot 0 and slot 1
     * report absent (SIM data is saved with empty device ids); or otherwise (SIM data is saved
     * with device ids). Subscriptions in slots other than 0 and 1 are ignored.
     */
    fun saveSimInfo(): Boolean {
        val hasPermission = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.READ_PHONE_STATE
        ) == PackageManager.PERMISSION_GRANTED

        if (!hasPermission) {
            Toast.makeText(
                applicationContext,
                resources.getString(2131951941),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }

        val telephonyManager =
            applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // This is the state of the default SIM, checked before the per-slot states.
        val simState = telephonyManager.simState

        // An absent default SIM sets nodefaultsim to true and returns at once. SIM_ENABLED and the
        // stored SIM details are not touched.
        if (simState == TelephonyManager.SIM_STATE_ABSENT) {
            sharedPreferencesManager.putBoolean("nodefaultsim", true)
            return true
        }

        val slotTelephonyManager =
            applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager
        // Only slot indices 0 and 1 are read. The same two indices select which subscriptions fill
        // the sim1 and sim2 fields below.
        val singleSimState = slotTelephonyManager.getSimState(0)
        val singledsSimState = slotTelephonyManager.getSimState(1)

        if (singleSimState == TelephonyManager.SIM_STATE_ABSENT && singledsSimState == TelephonyManager.SIM_STATE_ABSENT) {
            sharedPreferencesManager.putBoolean("nodefaultsim", false)
            sharedPreferencesManager.putBoolean("SIM_ENABLED", true)

            val subscriptionManager =
                getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val subscriptionInfoList = subscriptionManager.activeSubscriptionInfoList

            var sim1IccId = ""
            var sim2IccId = ""
            var carrierName1 = ""
            var carrierName2 = ""
            var imei1 = ""
            var imei2 = ""
            val telephonyManager1 =
                getSystemService(TELEPHONY_SERVICE) as TelephonyManager

            // activeSubscriptionInfoList can be null when there are no active subscriptions. The
            // fields then stay empty strings and are saved that way.
            if (subscriptionInfoList != null) {
                for (subscriptionInfo in subscriptionInfoList) {
                    if (subscriptionInfo.simSlotIndex == 0) {
                        sim1IccId = subscriptionInfo.iccId
                        carrierName1 = subscriptionInfo.carrierName.toString()
                        imei1 = AppUtils.getImei(applicationContext, subscriptionManager, subscriptionInfo)
                    }
                    if (subscriptionInfo.simSlotIndex == 1) {
                        sim2IccId = subscriptionInfo.iccId
                        carrierName2 = subscriptionInfo.carrierName.toString()
                        imei2 = AppUtils.getImei(applicationContext, subscriptionManager, subscriptionInfo)
                    }
                }
            }
            // Arguments are positional, in this order: ICCID 1, ICCID 2, carrier 1, IMEI 1, device
            // id 1, carrier 2, IMEI 2, device id 2. The device ids are passed empty in this
            // branch.
            sharedPreferencesManager.saveSimInfo(
                sim1IccId, sim2IccId, carrierName1,imei1,"",carrierName2,imei2,""
            )

        } else {
            // Worked case: a SIM in slot 0 and none in slot 1. The default state is not absent and
            // slot 0 is not absent, so this branch runs. The sim2 fields stay empty, and the call
            // saves ICCID 1, carrier 1, IMEI 1 and device id 1 with blanks for slot 2.
            sharedPreferencesManager.putBoolean("nodefaultsim", false)
            sharedPreferencesManager.putBoolean("SIM_ENABLED", true)

            val subscriptionManager =
                getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            val subscriptionInfoList = subscriptionManager.activeSubscriptionInfoList

            var sim1IccId = ""
            var carrierName1 = ""
            var imei1 = ""
            var deviceId1 = ""

            var sim2IccId = ""
            var carrierName2 = ""
            var imei2 = ""
            var deviceId2 = ""

            if (subscriptionInfoList != null) {
                for (subscriptionInfo in subscriptionInfoList) {
                    if (subscriptionInfo.simSlotIndex == 0) {
                        sim1IccId = subscriptionInfo.iccId
                        carrierName1 = subscriptionInfo.carrierName.toString()
                        imei1 = AppUtils.getImei(applicationContext, subscriptionManager, subscriptionInfo)
                        // The device id is ANDROID_ID concatenated with the serial number from
                        // AppUtils. It does not depend on the slot, so deviceId1 and deviceId2 are
                        // equal when both slots hold subscriptions.
                        deviceId1 = Settings.Secure.getString(
                            this.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        ) + AppUtils.getSerialNumber()
                    }
                    if (subscriptionInfo.simSlotIndex == 1) {
                        sim2IccId = subscriptionInfo.iccId
                        carrierName2 = subscriptionInfo.carrierName.toString()
                        imei2 = AppUtils.getImei(applicationContext, subscriptionManager, subscriptionInfo)
                        deviceId2 = Settings.Secure.getString(
                            this.getContentResolver(),
                            Settings.Secure.ANDROID_ID
                        ) + AppUtils.getSerialNumber()
                    }
                }
            }

            sharedPreferencesManager.saveSimInfo(sim1IccId, sim2IccId, carrierName1, imei1, deviceId1, carrierName2, imei2, deviceId2)
        }

        return true
    }

    /**
     * The stored FAKE_AIRPLANE_ENABLED flag is applied before the listener is attached. On the
     * first call, restoring the state therefore does not reach ToggleListener selector 7. Later
     * user changes do.
     */
    fun setAirplaneModeUI() {
        try {
            binding.swAirplane.isChecked =
                sharedPreferencesManager.sharedPreferences.getBoolean("FAKE_AIRPLANE_ENABLED", false)
            binding.swAirplane.setOnCheckedChangeListener(ToggleListener(this, 7))
        } catch (e: Exception) {
            Log.e("setAirplaneModeUI", e.toString())
        }
    }

    /**
     * CompoundButton fires its OnCheckedChangeListener when setChecked changes the state. If the
     * switch was on, this call re-enters the lock-screen ToggleListener with false before the
     * flags are cleared. Both THEFT_ENABLE and UNLOCK_SMS_ENABLE are cleared.
     */
    fun resetLockScreenToggle() {
        try {
            binding.swLockScreen.isChecked = false
            sharedPreferencesManager.putBoolean("THEFT_ENABLE", false)
            sharedPreferencesManager.putBoolean("UNLOCK_SMS_ENABLE", false)
        } catch (e: Exception) {
            Log.e("setDefaultLockScreen", e.toString())
        }
    }

    /**
     * The switch change can re-enter ToggleListener selector 8, and SIM_ENABLED is then cleared.
     * checkSimCardSecurity calls this on a permission failure, and showSecurityAlert(43) calls it
     * on a device without a secure lock.
     */
    fun resetSimToggle() {
        try {
            binding.swSim.isChecked = false
            sharedPreferencesManager.putBoolean("SIM_ENABLED", false)
        } catch (e: Exception) {
            Log.e("setDefaultSIM", e.toString())
        }
    }

    /**
     * Turns the Stop PC switch off, which can trigger ToggleListener selector 0, and clears
     * STOP_PC_ENABLED. showSecurityAlert reaches this for code 32.
     */
    fun resetStopPcToggle() {
        try {
            binding.swStopPc.isChecked = false
            sharedPreferencesManager.putBoolean("STOP_PC_ENABLED", false)
        } catch (e: Exception) {
            Log.e("setDefaultStopPC", e.toString())
        }
    }

    /**
     * Reached from showSecurityAlert(24). It turns the switch off, which can trigger
     * ToggleListener selector 2, and clears NO_SHUTDOWN_ENABLED.
     */
    fun resetStopShutDownToggle() {
        try {
            binding.swStopShutDown.isChecked = false
            sharedPreferencesManager.putBoolean("NO_SHUTDOWN_ENABLED", false)
        } catch (e: Exception) {
            Log.e("setDefaultStopShutDownScreen", e.toString())
        }
    }

    /**
     * Clears two flags, TRACK_ENABLE and PASS_LOCK_ENABLED. The switch change can trigger
     * ToggleListener selector 5.
     */
    fun resetTrackToggle() {
        try {
            binding.swTrack.isChecked = false
            sharedPreferencesManager.putBoolean("TRACK_ENABLE", false)
            sharedPreferencesManager.putBoolean("PASS_LOCK_ENABLED", false)
        } catch (e: Exception) {
            Log.e("setDefaultSIM", e.toString())
        }
    }

    /**
     * Restores THEFT_ENABLE, defaulting to off, then attaches ToggleListener selector 9. Each
     * switch gets its own selector from 0 to 9, which is how the shared listener class knows which
     * feature changed.
     */
    fun setLockScreenUI() {
        try {
            binding.swLockScreen.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("THEFT_ENABLE", false)
            binding.swLockScreen.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    9
                )
            )
        } catch (e: Exception) {
            Log.e("setLockScreenUI", e.toString())
        }
    }

    /**
     * Restores MOVEMENT_ALERT_ENABLE, which requestNotificationPolicyAccess sets to true, then
     * attaches selector 6.
     */
    fun setMovementAlertUI() {
        try {
            binding.swMotionAlert.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("MOVEMENT_ALERT_ENABLE", false)
            binding.swMotionAlert.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    6
                )
            )
        } catch (e: Exception) {
            Log.e("setMovementAlertUI", e.toString())
        }
    }

    /**
     * Restores POCKET_THEFT_ENABLE, defaulting to false, then attaches selector 1.
     */
    fun setPocketTheftUI() {
        try {
            binding.swPocketTheft.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("POCKET_THEFT_ENABLE", false)
            binding.swPocketTheft.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    1
                )
            )
        } catch (e: Exception) {
            Log.e("setPocketTheftUI", e.toString())
        }
    }

    /**
     * Reflects SIM_ENABLED, which saveSimInfo sets to true on the two paths that save SIM data.
     * The listener with selector 8 is attached afterwards.
     */
    fun setSimUI() {
        try {
            binding.swSim.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("SIM_ENABLED", false)
            binding.swSim.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    8
                )
            )
        } catch (e: Exception) {
            Log.e("setStopConnectPcUI", e.toString())
        }
    }

    /**
     * Restores STOP_PC_ENABLED, then attaches selector 0.
     */
    fun setStopPcUI() {
        try {
            binding.swStopPc.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("STOP_PC_ENABLED", false)
            binding.swStopPc.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    0
                )
            )
        } catch (e: Exception) {
            Log.e("setStopConnectPcUI", e.toString())
        }
    }

    /**
     * Restores NO_SHUTDOWN_ENABLED, then attaches selector 2.
     */
    fun setStopShutDownUI() {
        try {
            binding.swStopShutDown.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("NO_SHUTDOWN_ENABLED", false)
            binding.swStopShutDown.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    2
                )
            )
        } catch (e: Exception) {
            Log.e("setStopShutDownUI", e.toString())
        }
    }

    /**
     * Restores TRACK_ENABLE, then attaches selector 5.
     */
    fun setTrackUI() {
        try {
            binding.swTrack.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("TRACK_ENABLE", false)
            binding.swTrack.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    5
                )
            )
        } catch (e: Exception) {
            Log.e("setStopConnectPcUI", e.toString())
        }
    }

    /**
     * Restores UNPLUG_ALERT_ENABLE, then attaches selector 4.
     */
    fun setUnplugChargerUI() {
        try {
            binding.swUnplugCharger.isChecked = sharedPreferencesManager.sharedPreferences.getBoolean("UNPLUG_ALERT_ENABLE", false)
            binding.swUnplugCharger.setOnCheckedChangeListener(
                ToggleListener(
                    this,
                    4
                )
            )
        } catch (e: Exception) {
            Log.e("setUnplugChargerUI", e.toString())
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The positive button gives
     * PermissionDialogListener the target activity and this dashboard, and Cancel goes to
     * DashboardDialogListener selector 0. checkBatteryOptimization calls this with the dashboard
     * itself.
     */
    fun showBatteryOptimizationAlert(activity: Activity) {
        try {
            MaterialAlertDialogBuilder(activity)
                .setMessage(activity.resources.getString(2131951708))
                .setTitle(activity.resources.getString(2131951619))
                .setCancelable(false)
                .setPositiveButton(
                    activity.resources.getString(2131951646),
                    PermissionDialogListener(
                        activity,
                        this
                    )
                ).setNegativeButton(
                    "Cancel",
                    DashboardDialogListener(
                        this,
                        0
                    )
                )
                .show()
        } catch (e: java.lang.Exception) {
            Log.e("showBatteryOptimizationAlert", e.toString())
        }
    }

    /**
     * startForegroundService requires the started service to promote itself to the foreground soon
     * after it starts. Any exception while starting is only logged.
     */
    fun startMonitoringService() {
        try {
            val monitoringServiceIntent = Intent(
                applicationContext,
                MonitoringService::class.java
            )
            startForegroundService(monitoringServiceIntent)
        } catch (e: Exception) {
            Log.e("starMonitoringService", e.toString())
        }
    }

    /**
     * The layout is inflated without a parent and placed in a dialog that cannot be cancelled. The
     * dialog is shown first, and then MotionAlertCountDownTimer starts with the text view, the
     * dialog and this activity, so the timer can update and close a dialog that is already
     * visible.
     */
    fun showMovementAlertCountdown() {
        val builder =
            MaterialAlertDialogBuilder(this)
        val myView =
            LayoutInflater.from(this)
                .inflate(
                    2131558442,
                    null
                )
        // Non-null assertion: if the inflated layout lacks this view, the call throws and nothing
        // is shown.
        val tvSection = myView.findViewById<TextView>(2131362150)!!
        builder.setView(myView)
        tvSection.text = "Movement Alert will be set in 10 seconds"
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.show()
        val commonCountDownTimer = MotionAlertCountDownTimer(
            tvSection, alertDialog, this
        )
        commonCountDownTimer.start()
    }

    /**
     * A secure keyguard (PIN, pattern or password) goes straight to the accessibility prompt with
     * code 23, whatever code was passed. Otherwise the code picks the switch to reset: 24 for Stop
     * Shutdown, 32 for Stop PC, 43 for SIM; any other value resets nothing. A dialog follows that
     * cannot be cancelled. For example, checkSimCardSecurity on a device without a lock turns the
     * SIM switch off and shows the dialog, whose positive button goes to DashboardDialogListener
     * selector 3.
     */
    fun showSecurityAlert(code: Int) {
        try {
            val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
            if (keyguardManager.isDeviceSecure) {
                showAccessibilityPrompt(23)
            } else {
                try {
                    when (code) {
                        24 -> {
                            resetStopShutDownToggle()
                        }

                        32 -> {
                            resetStopPcToggle()
                        }

                        43 -> {
                            resetSimToggle()
                        }
                    }
                    val message = resources.getString(2131951656)
                    MaterialAlertDialogBuilder(this)
                        .setMessage(message)
                        .setTitle(
                            resources.getString(
                                2131951617
                            )
                        )
                        .setCancelable(false)
                        .setPositiveButton(
                            resources.getString(2131951657),
                            DashboardDialogListener(
                                this,
                                3
                            )
                        )
                        .setNegativeButton(
                            resources.getString(2131951631),
                            DismissDialogListener(1)
                        )
                        .show()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The three stops share one try. MotionAlertService and VolumeChangeService are stopped only
     * if AppUtils reports them running. AntiTheftDroidService is stopped only when its
     * activityType is 3. An exception at an earlier stop skips the later ones.
     */
    fun stopMotionAlertService() {
        try {
            val motionalertIntent = Intent(this, MotionAlertService::class.java)
            if (AppUtils.isServiceRunning(MotionAlertService::class.java, applicationContext)) {
                stopService(motionalertIntent)
            }
            val antiTheftDroidService = Intent(applicationContext, AntiTheftDroidService::class.java)
            if (AntiTheftDroidService.activityType == 3) {
                stopService(antiTheftDroidService)
            }
            val volumeChange = Intent(applicationContext, VolumeChangeService::class.java)
            if (AppUtils.isServiceRunning(VolumeChangeService::class.java,applicationContext)) {
                stopService(volumeChange)
            }
        } catch (e: java.lang.Exception) {
            Log.e("stopMotionAlertService", "Error: " + e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The store is created before super.onCreate because the theme choice below reads the
        // saved organisation id.
        sharedPreferencesManager = PreferenceStore(this)

        //Updating organisation id
        if (intent.hasExtra("orgId")) {
            Log.e("onCreate", "orgId: " + intent.getStringExtra("orgId"))
            ApiUtils.orgId = "${intent.getStringExtra("orgId")}"
            AppUtils.applyOrgTheme(
                this, "${
                    intent.getStringExtra("orgId")
                }"
            )
        } else if (ApiUtils.orgId.isNotEmpty())
            AppUtils.applyOrgTheme(
                this,
                ApiUtils.orgId
            )
        else {
            // A missing key gives the empty default, so ApiUtils.orgId stays empty and the same
            // empty id goes to applyOrgTheme.
            ApiUtils.orgId = sharedPreferencesManager.sharedPreferences.getString(ApiUtils.ORG_ID, "").toString()
            AppUtils.applyOrgTheme(
                this,
                sharedPreferencesManager.sharedPreferences.getString(ApiUtils.ORG_ID, "").toString()
            )
        }

        // This is null when the applied theme supplies no action bar, so the safe call skips the
        // back-button setup.
        val actionBar = supportActionBar

        // showing the back button in action bar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        // The root is inflated without a parent and later passed to setContentView. The binding
        // below casts it to RelativeLayout, so any other root type throws ClassCastException.
        val layout = layoutInflater.inflate(2131558429, null, false)
        // Every required view is looked up in order; the first missing one is reported
        var missingViewId = 2131361880
        // Each lookup either continues or leaves the labelled block with null. The elvis after the
        // block then throws, naming the resource of the last id stored in missingViewId. Lookups
        // whose result is discarded only confirm that the view exists. The ids are checked in the
        // listed order, not numeric order.
        val dashboardBinding = run bind@{
            val swAirplane = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361921
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361922
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361923
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361924
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361925
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361926
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361927
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361928
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361929
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361930
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131361931
            ViewBindings.findChildViewById<CardView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362031
            val swOption = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362076
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362077
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362078
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362079
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362080
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362081
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362082
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362083
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362084
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362085
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362086
            ViewBindings.findChildViewById<ImageView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362115
            val swLockScreen = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362120
            ViewBindings.findChildViewById<LinearLayout>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362121
            ViewBindings.findChildViewById<ProgressBar>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362160
            val swMotionAlert = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362230
            ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362246
            val swPocketTheft = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362281
            ViewBindings.findChildViewById<ScrollView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362303
            val swSim = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362305
            val cbSiren = ViewBindings.findChildViewById<CheckBox>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362338
            val swStopShutDown = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362339
            val swStopPc = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362396
            val backArrow = ViewBindings.findChildViewById<ImageButton>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362397
            val gears = ViewBindings.findChildViewById<ImageButton>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362398
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362399
            ViewBindings.findChildViewById<Toolbar>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362400
            val actionButton = ViewBindings.findChildViewById<ImageButton>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362405
            val swTrack = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362420
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362418
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362421
            val tvFirstAction = ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362422
            val tvSecondAction = ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362423
            val tvThirdAction = ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362425
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362426
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362427
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362428
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362429
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362430
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362431
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362432
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362433
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362434
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362435
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362436
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362437
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362438
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362439
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362440
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362441
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362442
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362443
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362444
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362445
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362446
            ViewBindings.findChildViewById<TextView>(layout, missingViewId) ?: return@bind null
            missingViewId = 2131362450
            val swUnplugCharger = ViewBindings.findChildViewById<Switch>(layout, missingViewId) ?: return@bind null
            // Root plus 17 views, passed positionally. The order must match DashboardBinding's
            // constructor, and a swap between two views of the same type would compile but wire
            // the wrong views.
            DashboardBinding(
                layout as RelativeLayout, swAirplane, swOption, swLockScreen, swMotionAlert,
                swPocketTheft, swSim, cbSiren, swStopShutDown, swStopPc, backArrow, gears,
                actionButton, swTrack, tvFirstAction, tvSecondAction, tvThirdAction, swUnplugCharger
            )
        } ?: throw NullPointerException("Missing required view with ID: ".plus(layout.resources.getResourceName(missingViewId)))
        // The binding and the content view share the same layout object, so the bound views are
        // the ones on screen.
        this.binding = dashboardBinding
        setContentView(layout)
        try {
            // Launch extras are copied into the store: imei under "imei", lang under "en", and
            // token under API_TOKEN. A non-null token is also placed in ApiUtils.token.
            if (intent.hasExtra("imei")) {
                val imei = intent.getStringExtra("imei")
                Log.e("IMEI_SPLASH", "updateFCMToken: $imei")
                sharedPreferencesManager.putString("imei", "$imei")
            } // Get extra data included in the Intent
            if (intent.hasExtra("lang")) {
                val lang = intent.getStringExtra("lang")
                sharedPreferencesManager.putString("en", "$lang")
            } // Get extra data included in the Intent
            if (intent.hasExtra("token")) {
                val token = intent.getStringExtra("token")
                sharedPreferencesManager.putString("API_TOKEN", "$token")
                token?.apply {
                    ApiUtils.token = this
                }
            }
            try {
                // FINISH is set to true on every creation of this screen, independently of the
                // extras.
                sharedPreferencesManager.putBoolean("FINISH", true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            Log.e("getIntentData", e.toString())
        }


        try {
            // The service handles and componentName are created in one try. If one fails, the
            // later ones stay uninitialised, and methods that need them hit the lateinit error
            // inside their own catch blocks.
            policyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
            componentName = ComponentName(this, AntiTheftAdminReceiver::class.java)
            notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
            appUpdateManager = AppUpdateManagerFactory.create(this)
            binding.backArrow.setOnClickListener(
                DashboardClickListener(
                    this,
                    4
                )
            )
            binding.gears.setOnClickListener(
                DashboardClickListener(
                    this,
                    5
                )
            )
            // The checkbox mirrors the SIREN flag here, before its listener is attached further
            // down, so restoring the state does not trigger ToggleListener selector 3.
            if (sharedPreferencesManager.sharedPreferences.getBoolean("SIREN", false)){
                binding.cbSiren.isChecked = true
            }else{
                binding.cbSiren.isChecked = false
            }
        } catch (e: Exception) {
            Log.e("setToolbar", e.toString())
        }

        try {
            // The helper gets this activity and a multiple-permission launcher before
            // requestPermissions is called. The launcher has to be registered during onCreate, so
            // this cannot move to a later lifecycle step.
            val helper = permissionsHelper
            helper.activity = this
            helper.permissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions(),
                ResultCallback(16, helper)
            )
            permissionsHelper.requestPermissions()
        } catch (e: Exception) {
            Log.e("callPermission", e.toString())
        }

        try {
            // Launchers must be registered in the same order on every creation, so the registry
            // can match a pending result to its callback after recreation. Adding or reordering a
            // registration here or in the init block shifts that match. Each launcher is paired
            // with a PermissionCallback selector: 10 for admin, 0 for GPS, 1 to 7 for the settings
            // pages.
            adminResult =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(10, this)
                )

            adminGPSResult = registerForActivityResult(
                ActivityResultContracts.StartIntentSenderForResult(),
                PermissionCallback(0, this)
            )


            overlayStopShutDownPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(1, this)
                )

            accessibilityPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(2, this)
                )


            notificationPolicyPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(3, this)
                )

            registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
                PermissionCallback(4, this))

            allFileAccessPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(5, this)
                )

            batteryPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(6, this)
                )


            drawBasicOverlayPermissionLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    PermissionCallback(7, this)
                )
        } catch (e: Exception) {
            Log.e("initActivityResultLauncher", e.toString())
        }

        // Each set method catches its own errors. The outer catch covers only failures outside
        // them, and the siren listener has its own try.
        try {
            setLockScreenUI()
            try {
                binding.cbSiren.setOnCheckedChangeListener(
                    ToggleListener(
                        this,
                        3
                    )
                )
            } catch (e: Exception) {
                Log.e("setSirenUI", e.toString())
            }
            setStopShutDownUI()
            setStopPcUI()
            setTrackUI()
            setSimUI()
            setPocketTheftUI()
            setMovementAlertUI()
            setUnplugChargerUI()
            setAirplaneModeUI()
        } catch (e: Exception) {
            Log.e("setUtilities", e.toString())
        }
        try {
            // Asks for READ_PHONE_NUMBERS with request code 1001. The answer arrives through
            // onRequestPermissionsResult, not through the Activity Result launchers.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_PHONE_NUMBERS),
                1001
            )
        } catch (e: Exception) {
            Log.e("SIM111", e.toString())
        }

        try {
            // User info is set only when a token is present, but the customer-detail update is
            // sent on every creation.
            if (ApiUtils.token.isNotEmpty()) {
                AppUtils.setUserInfo( ApiUtils.token,ApiUtils.orgId
                )
            }
            retrofitCall.updateCustomerDetails(this, sharedPreferencesManager)
        } catch (e: Exception) {
            Log.e("setFirebaseLogs", e.toString())
        }

        // Click selectors: 0 for the third action, 1 for the first, 2 for the second, 3 for the
        // action button. Back and gears took 4 and 5 earlier, so each clickable view has its own
        // selector.
        binding.tvThirdAction.setOnClickListener(
            DashboardClickListener(
                this,
                0
            )
        )
        binding.tvFirstAction.setOnClickListener(
            DashboardClickListener(
                this,
                1
            )
        )
        binding.tvSecondAction.setOnClickListener(
            DashboardClickListener(
                this,
                2
            )
        )
        binding.actionButton.setOnClickListener(
            DashboardClickListener(
                this,
                3
            )
        )
        // Resets the camera failed-attempt count in the store to zero each time this screen is
        // created.
        sharedPreferencesManager.setCamFailedAttempts(0)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Same case-insensitive manufacturer test as onResume, so unregistering happens only where
        // registering did.
        var isXiaomi = try {
            Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        if (isXiaomi) {
            unregisterReceiver(userPresentReceiver)
        }
    }

    override fun onResume() {
        super.onResume()
        // On the matching manufacturer, the receiver is registered for ACTION_USER_PRESENT on
        // every resume.
        val isXiaomi = try {
            Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            false
        }
        if (isXiaomi) {
            val intentFilter = IntentFilter(Intent.ACTION_USER_PRESENT)
            registerReceiver(userPresentReceiver, intentFilter)
        }
        // Requests update info from the Play update manager. Any exception here, including an
        // uninitialised appUpdateManager when onCreate's service setup failed, is sent to
        // Crashlytics instead of crashing the resume.
        try {
            appUpdateManager.appUpdateInfo
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Two brand names and one manufacturer name are compared case-insensitively. Each match opens
     * the same vendor auto-start screen by explicit component. An ActivityNotFoundException or any
     * other launch failure is printed and ignored, and other devices do nothing.
     */
    fun requestAutoStartPermission(){
        try {
            if(Build.BRAND.equals("TECNO",ignoreCase = true)){
                try {
                    val intent = Intent()
                    intent.component = ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(Build.BRAND.equals("Infinix", ignoreCase = true)){
                try {
                    val intent = Intent()
                    intent.component = ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(Build.MANUFACTURER.equals( "ITEL", ignoreCase = true)){
                try {
                    val intent = Intent()
                    intent.component = ComponentName("com.transsion.phonemaster", "com.cyin.himgr.autostart.AutoStartActivity")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            Log.e("askBatteryOptimisePermission", e.toString())
        }
    }

    /**
     * Starts the battery-overlay-accessibility chain. An app that is not exempt from battery
     * optimisation gets the alert. An exempt app moves to checkOverlayPermission, which reaches
     * the accessibility prompt with code 6 if overlays are already allowed.
     */
    fun checkBatteryOptimization() {
        try {
            var powerManager: PowerManager? = getSystemService(
                POWER_SERVICE
            ) as PowerManager
            val batteryOptimizationDisabled =
                powerManager!!.isIgnoringBatteryOptimizations(packageName)
            Log.d(
                "UtilTest",
                "BatteryOptimizationDisabled $batteryOptimizationDisabled"
            )
            if (!batteryOptimizationDisabled) {
                showBatteryOptimizationAlert(this)
            } else {
                checkOverlayPermission()
            }
        } catch (e: Exception) {
            Log.e("askBatteryPermission", e.toString())
        }
    }

    /**
     * defaultValue is 0, the same value the request-code fields start with.
     */
    companion object {
        const val defaultValue = 0

        /**
         * Builds "package/canonical class name" for NSDAccessibilityService and looks for it among
         * the enabled services. If the ACCESSIBILITY_ENABLED setting is missing, the value stays 0
         * and the result is false. A null service list also gives false.
         */
        fun isAccessibilityServiceEnabled(context: Context): Boolean {
            val serviceString = context.packageName + "/" + NSDAccessibilityService::class.java.canonicalName
            var accessibilityEnabled = 0
            try {
                accessibilityEnabled = Settings.Secure.getInt(context.applicationContext.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED)
                Log.v("UtilTest", "accessibilityEnabled = $accessibilityEnabled")
            } catch (e: Settings.SettingNotFoundException) {
                Log.e("UtilTest", "Error finding setting, default accessibility to not found: " + e.message)
            }
            // The enabled-services setting is a colon-separated list. For example, "p/a.S1:p/a.S2"
            // yields two entries, and each is compared to serviceString ignoring case, returning
            // true on the first match.
            val stringColonSplitter = TextUtils.SimpleStringSplitter(':')
            if (accessibilityEnabled == 1) {
                Log.v("UtilTest", "***ACCESSIBILITY IS ENABLED*** -----------------")
                val settingValue = Settings.Secure.getString(context.applicationContext.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
                if (settingValue != null) {
                    stringColonSplitter.setString(settingValue)
                    while (stringColonSplitter.hasNext()) {
                        val accessibilityService = stringColonSplitter.next()
                        Log.v("UtilTest", "-------------- > accessibilityService :: $accessibilityService $serviceString")
                        if (accessibilityService.equals(serviceString, ignoreCase = true)) {
                            Log.v("UtilTest", "We've found the correct setting - accessibility is switched on!")
                            return true
                        }
                    }
                }
            } else {
                Log.v("UtilTest", "***ACCESSIBILITY IS DISABLED***")
            }
            return false
        }
    }
}

