/*
 * Restarts protection services after a boot, quick power-on or reboot broadcast, following the
 * preference flags. It first loads the preference store once per receiver instance. With
 * SIM_ENABLED it stops AlarmService, VolumeChangeService and SIMMessageService if they are
 * running. It then starts MotionAlertService, PocketTheftProtectionService, MyChargingAlertService
 * and MonitoringService as foreground services when their flags are set. A null intent or any
 * other action leaves everything untouched apart from setting up the store.
 */
package com.ralnetix.protect.anti_theft.data.receivers

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.antitheft.PreferenceStore
import app.device.AppUtils
import com.ralnetix.protect.anti_theft.data.services.AlarmService
import com.ralnetix.protect.anti_theft.data.services.MonitoringService
import com.ralnetix.protect.anti_theft.data.services.MotionAlertService
import com.ralnetix.protect.anti_theft.data.services.MyChargingAlertService
import com.ralnetix.protect.anti_theft.data.services.PocketTheftProtectionService
import com.ralnetix.protect.anti_theft.data.services.SIMMessageService
import com.ralnetix.protect.anti_theft.data.services.VolumeChangeService
import support.TransactionBlock
import components.ServiceComponent
import strings.StringUtils2
import javax.inject.Inject

class BootReceiver : BroadcastReceiver() {
    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore
    /**
     * Double-checked flag. It is volatile so that a thread seeing true also sees the assigned
     * store, and the lock keeps the assignment to once per instance.
     */
    @Volatile private var initialized = false
    private val lock = Any()
    private fun ensureSharedPreferences(context: Context, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // The cast chain requires the component object to implement both
                    // TransactionBlock and ServiceComponent. A mismatch throws before any action
                    // is checked.
                    val component = AppUtils.getComponentFromApp(context) as TransactionBlock as ServiceComponent
                    sharedPreferencesManager = component.preferenceStore.get()
                    initialized = true
                }
            }
        }
    }
    override fun onReceive(context: Context, intent: Intent?) {
        ensureSharedPreferences(context,intent)

        // The action is compared against three literal strings with StringUtils2.isSameString. The
        // null check comes first because the intent parameter is nullable.
        if (intent!=null && (StringUtils2.isSameString(
                intent.action, "android.intent.action.BOOT_COMPLETED") || StringUtils2.isSameString(
                intent.action, "android.intent.action.QUICKBOOT_POWERON") || StringUtils2.isSameString(
                intent.action, "android.intent.action.REBOOT"
            ))
        ) {
            Log.e("SIMSECURITY", "Boot Receive")


            // The stops are split across two try blocks. A failure while checking AlarmService or
            // VolumeChangeService is printed and does not prevent the SIMMessageService check.
            if (sharedPreferencesManager.sharedPreferences.getBoolean("SIM_ENABLED", false)) {
                try {

                    val serviceIntent = Intent(context, AlarmService::class.java)
                    // AppUtils.isServiceRunning guards each stop, so stopService is called only
                    // for services reported as running.
                    if (AppUtils.isServiceRunning(AlarmService::class.java, context)) {
                        context.stopService(serviceIntent)
                    }

                    val serviceIntent2 = Intent(context, VolumeChangeService::class.java)
                    if (AppUtils.isServiceRunning(VolumeChangeService::class.java, context)) {
                        context.stopService(serviceIntent2)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {

                    val serviceIntent2 = Intent(context, SIMMessageService::class.java)
                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // SIMMessageService is found by class name in the full running-service list,
                    // and the loop stops at the first match.
                    for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                        if (SIMMessageService::class.java.name == service.service.className) {
                            context.stopService(serviceIntent2)
                            break
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }





            // The motion alert restart is keyed on LOCATION_TRACKING_SERVICE_STARTED. These starts
            // sit outside any try block, so an exception from one aborts the starts after it.
            if (sharedPreferencesManager.sharedPreferences.getBoolean("LOCATION_TRACKING_SERVICE_STARTED", false)) {
                val intentMotion = Intent(context, MotionAlertService::class.java)
                context.startForegroundService(intentMotion)
            }

            if (sharedPreferencesManager.sharedPreferences.getBoolean("POCKET_THEFT_ENABLE", false)) {
                val pocketTheftIntent = Intent(context, PocketTheftProtectionService::class.java)
                pocketTheftIntent.putExtra("ACTIVITY", "PocketTheftActivity")
                context.startForegroundService(pocketTheftIntent)
            }

            if (sharedPreferencesManager.sharedPreferences.getBoolean("UNPLUG_ALERT_ENABLE", false)) {
                val serviceIntent = Intent(context, MyChargingAlertService::class.java)
                context.startForegroundService(serviceIntent)
            }



            if (sharedPreferencesManager.sharedPreferences.getBoolean("NO_SHUTDOWN_ENABLED", false)){

            } else if (sharedPreferencesManager.sharedPreferences.getBoolean("STOP_BOOT_ENABLED", false)) {
            }


            // MonitoringService is started once if either flag is true.
            if (sharedPreferencesManager.sharedPreferences.getBoolean("TRACK_ENABLE", false) ||
                sharedPreferencesManager.sharedPreferences.getBoolean("PASS_LOCK_ENABLED", false)) {
                context.startForegroundService(Intent(context, MonitoringService::class.java))
            }

        }

    }

}
