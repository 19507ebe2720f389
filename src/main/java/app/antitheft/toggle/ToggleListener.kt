/*
 * Saves the new state of a dashboard switch under that switch's preference key, then starts or
 * stops the matching background services or asks the dashboard activity to run its permission and
 * setup steps. A single onCheckedChanged dispatches on kind. For kinds 0 to 9 it casts target to
 * AntiTheftDashboardActivity and calls that activity's preference manager, policy manager,
 * location manager and helper methods. Several branches set pendingAction on the activity before
 * the admin or permission request, so the value is already stored when the request starts. Kinds
 * 5, 8 and 9 share a contact check that resets the switch and opens the settings screen when an
 * alternate email or mobile number is empty.
 */
package app.antitheft.toggle

import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.util.Log
import android.view.KeyEvent
import android.widget.CompoundButton
import android.widget.Toast
import app.device.AppUtils
import com.ralnetix.protect.anti_theft.data.services.AlarmService
import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService
import com.ralnetix.protect.anti_theft.data.services.MonitoringService
import com.ralnetix.protect.anti_theft.data.services.MyChargingAlertService
import com.ralnetix.protect.anti_theft.data.services.MyTileService
import com.ralnetix.protect.anti_theft.data.services.NSDService
import com.ralnetix.protect.anti_theft.data.services.PocketTheftProtectionService
import com.ralnetix.protect.anti_theft.data.services.VolumeChangeService
import com.ralnetix.protect.anti_theft.data.services.WifiTileService
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftSettingActivity
import com.google.android.material.chip.Chip

/**
 * Handles the dashboard's feature switches; [kind] selects the switch.
 * Any other kind forwards the change to the listener of a [Chip].
 */
class ToggleListener(
    val target: KeyEvent.Callback,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Every branch writes its preference before any check runs. A switch that is turned on and
     * then stopped by the contact check or a permission request therefore still has true saved
     * when the reset or request method is called. For kinds 0 to 9, a target that is not an
     * AntiTheftDashboardActivity throws ClassCastException at the cast.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val self = target as AntiTheftDashboardActivity
                // pendingAction is written before the branch below, so it is set whether the
                // switch turns off, goes to requestDeviceAdmin or goes to showSecurityAlert.
                self.pendingAction = 31
                self.sharedPreferencesManager.putBoolean("STOP_PC_ENABLED", isChecked)
                if (!isChecked) {
                    // NSDService is stopped without checking whether it is running; stopService on
                    // a service that is not running does nothing.
                    self.stopService(Intent(self.applicationContext, NSDService::class.java))
                    val volume = Intent(
                        self.applicationContext,
                        VolumeChangeService::class.java
                    )
                    // stop the volume watcher only if it is running
                    val activityManager = self.applicationContext
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Passing Int.MAX_VALUE puts no limit on how many entries come back, so the
                    // loop scans every listed service and breaks after the first class-name match.
                    // On current Android versions this list holds only the caller's own services.
                    for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                        if (VolumeChangeService::class.java.name == info.service.className) {
                            self.stopService(volume)
                            break
                        }
                    }
                } else if (!self.policyManager.isAdminActive(self.componentName)) {
                    // This is reached when turning on while device admin is not active for
                    // componentName. When admin is already active, showSecurityAlert(32) runs
                    // instead.
                    self.requestDeviceAdmin()
                } else {
                    self.showSecurityAlert(32)
                }
            }

            1 -> {
                val self = target as AntiTheftDashboardActivity
                self.sharedPreferencesManager.putBoolean("POCKET_THEFT_ENABLE", isChecked)
                // This branch sets no pendingAction and does no admin check when turning on; the
                // service is started directly.
                if (isChecked) {
                    val intent = Intent(
                        self,
                        PocketTheftProtectionService::class.java
                    )
                    // The ACTIVITY extra carries a fixed string that PocketTheftProtectionService
                    // can read from its start intent.
                    intent.putExtra("ACTIVITY", "PocketTheftActivity")
                    // startForegroundService requires the started service to call startForeground
                    // shortly after it starts. The intent here uses the activity as its context,
                    // while the stop path uses applicationContext; both intents name the same
                    // component.
                    self.startForegroundService(intent)
                } else {
                    self.stopService(
                        Intent(
                            self.applicationContext,
                            PocketTheftProtectionService::class.java
                        )
                    )
                    val volume = Intent(
                        self.applicationContext,
                        VolumeChangeService::class.java
                    )
                    // stop the volume watcher only if it is running
                    val activityManager = self.applicationContext
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                        if (VolumeChangeService::class.java.name == info.service.className) {
                            self.stopService(volume)
                            break
                        }
                    }
                }
            }

            2 -> {
                val self = target as AntiTheftDashboardActivity
                // Only turning on has follow-up work here. Turning off just saves false and starts
                // or stops nothing.
                self.pendingAction = 21
                self.sharedPreferencesManager.putBoolean("NO_SHUTDOWN_ENABLED", isChecked)
                if (isChecked) {
                    // A DevicePolicyManager is fetched again from applicationContext instead of
                    // using self.policyManager as kinds 0, 6 and 8 do. Both ask isAdminActive
                    // about the same componentName.
                    val policyManager =
                        self.applicationContext
                            .getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                    if (!policyManager.isAdminActive(self.componentName)) {
                        self.requestDeviceAdmin()
                    } else {
                        // With admin active, the next step is the overlay permission request
                        // rather than a security alert.
                        self.requestOverlayPermission()
                    }
                }
            }

            3 -> {
                val self = target as AntiTheftDashboardActivity
                // The siren switch only stores its flag; no service is started or stopped here.
                self.sharedPreferencesManager.putBoolean("SIREN", isChecked)
            }

            4 -> {
                val self = target as AntiTheftDashboardActivity
                self.sharedPreferencesManager.putBoolean("UNPLUG_ALERT_ENABLE", isChecked)
                if (isChecked) {
                    val intent = Intent(
                        self.applicationContext,
                        MyChargingAlertService::class.java
                    )
                    // MyChargingAlertService is started as a foreground service with no admin or
                    // permission check.
                    self.startForegroundService(intent)
                } else {
                    val antiTheft = Intent(
                        self.applicationContext,
                        AntiTheftDroidService::class.java
                    )
                    // AntiTheftDroidService is stopped only when its shared activityType equals 1.
                    // An instance running with any other activityType keeps running when this
                    // switch goes off.
                    if (AntiTheftDroidService.activityType == 1) {
                        self.stopService(antiTheft)
                    }
                    val charging = Intent(
                        self.applicationContext,
                        MyChargingAlertService::class.java
                    )
                    // MyChargingAlertService is stopped unconditionally, after the
                    // AntiTheftDroidService check and before the volume watcher.
                    self.stopService(charging)
                    val volume = Intent(
                        self.applicationContext,
                        VolumeChangeService::class.java
                    )
                    // stop the volume watcher only if it is running
                    val activityManager = self.applicationContext
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                        if (VolumeChangeService::class.java.name == info.service.className) {
                            self.stopService(volume)
                            break
                        }
                    }
                }
            }

            5 -> {
                val self = target as AntiTheftDashboardActivity
                // Tracking and password lock share this switch, so both keys always receive the
                // same value here.
                self.sharedPreferencesManager.putBoolean("TRACK_ENABLE", isChecked)
                self.sharedPreferencesManager.putBoolean("PASS_LOCK_ENABLED", isChecked)
                val email = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_EMAIL", "")
                val mobile = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_MOBILE", "")
                // getString returns the "" default when a key is missing, so an absent contact
                // counts as empty. A stored null makes the safe call yield false, so it passes
                // this check. The check runs only when the switch is turned on, so turning it off
                // always stops MonitoringService.
                if (isChecked && (email?.isEmpty() == true || mobile?.isEmpty() == true)) {
                    Toast.makeText(
                        self,
                        self.resources.getString(2131951654),
                        Toast.LENGTH_LONG
                    ).show()
                    // Both preferences above were already written with isChecked before
                    // resetTrackToggle runs.
                    self.resetTrackToggle()
                    // The settings screen opens only after the toast has been shown and
                    // resetTrackToggle has run.
                    val intent = Intent(self, AntiTheftSettingActivity::class.java)
                    self.startActivity(intent)
                } else if (isChecked) {
                    // Only the network provider is checked. With it off, checkLocationAndProceed(61) runs
                    // instead of startMonitoringService.
                    if (!self.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        self.checkLocationAndProceed(61)
                    } else {
                        self.startMonitoringService()
                    }
                } else {
                    // Turning tracking off stops only MonitoringService. Unlike the pocket, unplug
                    // and SIM switches, this leaves VolumeChangeService running.
                    val monitor = Intent(self.applicationContext, MonitoringService::class.java)
                    self.stopService(monitor)
                }
            }

            6 -> {
                val self = target as AntiTheftDashboardActivity
                // pendingAction is set before the admin check, so it is already in place when
                // requestDeviceAdmin or requestNotificationPolicyAccess runs.
                self.pendingAction = 51
                self.sharedPreferencesManager.putBoolean("MOVEMENT_ALERT_ENABLE", isChecked)
                if (isChecked) {
                    if (!self.policyManager.isAdminActive(self.componentName)) {
                        self.requestDeviceAdmin()
                    } else {
                        self.requestNotificationPolicyAccess()
                    }
                } else {
                    // Turning off leaves all stopping to stopMotionAlertService on the activity.
                    self.stopMotionAlertService()
                }
            }

            7 -> {
                val self = target as AntiTheftDashboardActivity
                self.sharedPreferencesManager.putBoolean("FAKE_AIRPLANE_ENABLED", isChecked)
                // The two tile services are always started together and stopped together, with no
                // admin or permission check first.
                val tileService = Intent(self.applicationContext, MyTileService::class.java)
                val wifiService = Intent(self.applicationContext, WifiTileService::class.java)
                if (isChecked) {
                    // These trace messages use Log.e, so they appear at error level under the tag
                    // TAG.
                    Log.e("TAG", "onCheckedChanged: startService")
                    self.startForegroundService(tileService)
                    self.startForegroundService(wifiService)
                } else {
                    Log.e("TAG", "onCheckedChanged: stopService")
                    self.stopService(tileService)
                    self.stopService(wifiService)
                }
            }

            8 -> {
                val self = target as AntiTheftDashboardActivity
                self.sharedPreferencesManager.putBoolean("SIM_ENABLED", isChecked)
                // pendingAction is set after the preference write but before the contact check. It
                // therefore stays set even when the check resets the switch and opens settings.
                self.pendingAction = 41
                val email = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_EMAIL", "")
                val mobile = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_MOBILE", "")
                // This is the same contact check as the tracking switch; turning off always stops
                // AlarmService and the volume watcher.
                if (isChecked && (email?.isEmpty() == true || mobile?.isEmpty() == true)) {
                    Toast.makeText(
                        self,
                        self.resources.getString(2131951654),
                        Toast.LENGTH_LONG
                    ).show()
                    self.resetSimToggle()
                    val intent = Intent(self, AntiTheftSettingActivity::class.java)
                    self.startActivity(intent)
                } else if (isChecked) {
                    if (!self.policyManager.isAdminActive(self.componentName)) {
                        self.requestDeviceAdmin()
                    } else {
                        // With admin active, the SIM switch goes to checkLocationAndProceed(42)
                        // rather than the network-provider test used by the tracking switch.
                        self.checkLocationAndProceed(42)
                    }
                } else {
                    // AlarmService is stopped on every turn-off, without checking whether it is
                    // running.
                    val alarm = Intent(self.applicationContext, AlarmService::class.java)
                    self.stopService(alarm)
                    val volume = Intent(
                        self.applicationContext,
                        VolumeChangeService::class.java
                    )
                    // stop the volume watcher only if it is running
                    val activityManager = self.applicationContext
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                        if (VolumeChangeService::class.java.name == info.service.className) {
                            self.stopService(volume)
                            break
                        }
                    }
                }
            }

            9 -> {
                val self = target as AntiTheftDashboardActivity
                self.sharedPreferencesManager.putBoolean("THEFT_ENABLE", isChecked)
                // The anti-theft switch also drives UNLOCK_SMS_ENABLE, so both keys always receive
                // the same value.
                self.sharedPreferencesManager.putBoolean("UNLOCK_SMS_ENABLE", isChecked)
                // As with the SIM switch, pendingAction is stored before the contact check and is
                // not cleared when that check fails.
                self.pendingAction = 11
                val email = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_EMAIL", "")
                val mobile = self.sharedPreferencesManager.sharedPreferences.getString("ALTERNATE_MOBILE", "")
                // The contact check runs only when turning on, so turning this switch off always
                // reaches the stops below.
                if (isChecked && (email?.isEmpty() == true || mobile?.isEmpty() == true)) {
                    Toast.makeText(
                        self,
                        self.resources.getString(2131951654),
                        Toast.LENGTH_LONG
                    ).show()
                    self.resetLockScreenToggle()
                    val intent = Intent(self, AntiTheftSettingActivity::class.java)
                    self.startActivity(intent)
                } else if (isChecked) {
                    // As with the no-shutdown switch, a fresh DevicePolicyManager is used instead
                    // of self.policyManager for the admin check.
                    val policyManager =
                        self.applicationContext
                            .getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                    if (!policyManager.isAdminActive(self.componentName)) {
                        self.requestDeviceAdmin()
                    } else {
                        // With admin active, the next step is checkLocationProvider, which takes
                        // no argument, unlike the checkLocationAndProceed calls used by the SIM
                        // and tracking switches.
                        self.checkLocationProvider()
                    }
                } else {
                    val antiTheft = Intent(
                        self.applicationContext,
                        AntiTheftDroidService::class.java
                    )
                    // Here each service is stopped only when AppUtils.isServiceRunning reports it
                    // running, instead of using the inline getRunningServices loop of the other
                    // switches. Unlike the unplug switch, AntiTheftDroidService is stopped
                    // whatever its activityType.
                    if (AppUtils.isServiceRunning(
                            AntiTheftDroidService::class.java,
                            self.applicationContext
                        )
                    ) {
                        self.stopService(antiTheft)
                    }
                    val volume = Intent(
                        self.applicationContext,
                        VolumeChangeService::class.java
                    )
                    if (AppUtils.isServiceRunning(
                            VolumeChangeService::class.java,
                            self.applicationContext
                        )
                    ) {
                        // VolumeChangeService is stopped after AntiTheftDroidService, in the same
                        // order as the unplug switch.
                        self.stopService(volume)
                    }
                }
            }

            else -> {
                (target as Chip).onCheckedChangeListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
