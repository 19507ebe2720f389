/*
 * Dispatches each broadcast to one of several unrelated behaviours, picked by the kind set at
 * construction, and casts target to the type that behaviour expects. Kind 0 checks measurement
 * notifications and posts a task to the target's scheduler. Kind 1 maps power, battery-level and
 * storage actions onto a tracker's boolean state. Kind 2 asks a Refresher to refresh, kind 3
 * resets the music volume, and kind 4 handles an unlock by resetting preferences and stopping two
 * services. Any other kind unregisters the receiver depending on the result code, and a target of
 * the wrong type fails with ClassCastException at the cast.
 */
package app.receiver

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.util.Log
import audio.AudioHolder
import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService
import com.ralnetix.protect.anti_theft.data.services.VolumeChangeService
import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity
import com.google.android.gms.internal.measurement.TriggerUriFlag
import androidx.work.Logger
import refresh.Refresher
import trackers.BatteryLevelTag
import trackers.BatteryTracker
import trackers.PowerTag
import trackers.StorageTag

class MultiActionReceiver : BroadcastReceiver {
    // Selects which of the combined receiver behaviours onReceive performs
    val kind: Int
    /**
     * Object the chosen behaviour acts on; each branch casts it to a different type, so it must
     * agree with kind.
     */
    val target: Any

    /**
     * Pairs a behaviour code with its target; nothing here checks that the two agree, so a
     * mismatch shows up only in onReceive.
     */
    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * Shorthand for the measurement-notification behaviour, kind 0, with the service as target.
     */
    constructor(service: AppMeasurementService) : this(0, service)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                val target = target as AppMeasurementService
                // A null intent or a null action is logged as a warning through the target's
                // logger and then ignored; each logger and scheduler goes through checkInitialized
                // before use.
                if (intent == null) {
                    val logger = target.logger
                    AppMeasurementService.checkInitialized(logger)
                    logger.warn.log("App receiver called with null intent")
                    return
                }
                val stringExtra = intent.getAction()
                if (stringExtra == null) {
                    val logger2 = target.logger
                    AppMeasurementService.checkInitialized(logger2)
                    logger2.warn.log("App receiver called with null action")
                    return
                }
                // -1 marks an unrecognized action; the trigger action maps to 0 and the batch
                // action to 1.
                val action = -1
                val hashCode = stringExtra.hashCode()
                // An action is recognized only when its hash equals the expected constant and the
                // string is also exactly equal, so a string that merely shares the hash still ends
                // up as -1.
                val i = if (hashCode != -1928239649) {
                    if (hashCode != 1279883384 || stringExtra != "com.google.android.gms.measurement.BATCHES_AVAILABLE") {
                        action
                    } else {
                        1
                    }
                } else if (stringExtra != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                    action
                } else {
                    0
                }
                if (i != 0) {
                    if (i != 1) {
                        val logger3 = target.logger
                        AppMeasurementService.checkInitialized(logger3)
                        logger3.warn.log("App receiver called with unknown action")
                        return
                    } else if (!target.config.isEnabled(null, MeasurementFlags.BATCH_NOTIFICATIONS)) {
                        return
                    } else {
                        val logger4 = target.logger
                        AppMeasurementService.checkInitialized(logger4)
                        logger4.verbose.log("[sgtm] App Receiver notified batches are available")
                        val scheduler = target.scheduler
                        AppMeasurementService.checkInitialized(scheduler)
                        // The work is not done inline: a BatchTask built from code 6 and this
                        // receiver is posted to the scheduler, and onReceive returns right after
                        // posting.
                        scheduler.post(BatchTask(6, this))
                        return
                    }
                } else {
                    TriggerUriFlag.isEnabled()
                    // Trigger notifications likewise stop here unless TRIGGER_NOTIFICATIONS is
                    // enabled.
                    if (!target.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                        return
                    }
                    val logger5 = target.logger
                    AppMeasurementService.checkInitialized(logger5)
                    logger5.verbose.log("App receiver notified triggers are available")
                    val scheduler2 = target.scheduler
                    AppMeasurementService.checkInitialized(scheduler2)
                    // Unlike the batch path, this task is given the service rather than the
                    // receiver, with code 5.
                    scheduler2.post(BatchTask(5, target))
                    return
                }
            }
            1 -> {
                val target2 = target as BatteryTracker
                // trackerType selects the action family: 0 for power connection, 1 for battery
                // level, and any other value for storage.
                when (target2.trackerType) {
                    0 -> {
                        // A missing action ends handling; power connected or charging sets the
                        // state true, power disconnected or discharging sets it false, and any
                        // other action leaves it unchanged.
                        val action2 = intent!!.action ?: return
                        Logger.get().debug(PowerTag.TAG, "Received ".plus(action2))
                        when (action2) {
                            "android.intent.action.ACTION_POWER_CONNECTED" -> target2.setState(true)
                            "android.os.action.CHARGING" -> target2.setState(true)
                            "android.os.action.DISCHARGING" -> target2.setState(false)
                            "android.intent.action.ACTION_POWER_DISCONNECTED" -> target2.setState(false)
                        }
                    }
                    1 -> {
                        // BATTERY_OKAY sets the state true and BATTERY_LOW sets it false; each
                        // needs both the hash and the exact string to match, otherwise nothing
                        // changes.
                        if (intent!!.action == null) return
                        Logger.get().debug(BatteryLevelTag.TAG, "Received " + intent.action)
                        val action3 = intent.action
                        if (action3 != null) {
                            val hashCode2 = action3.hashCode()
                            if (hashCode2 != -1980154005) {
                                if (hashCode2 != 490310653 || action3 != "android.intent.action.BATTERY_LOW") {
                                    return
                                }
                                target2.setState(false)
                            } else if (action3 != "android.intent.action.BATTERY_OKAY") {
                                return
                            } else {
                                target2.setState(true)
                            }
                        }
                    }
                    else -> {
                        // DEVICE_STORAGE_OK sets the state true and DEVICE_STORAGE_LOW sets it
                        // false, matched the same way as the battery actions.
                        if (intent!!.action == null) return
                        Logger.get().debug(StorageTag.TAG, "Received " + intent.action)
                        val action4 = intent.action
                        if (action4 != null) {
                            val hashCode3 = action4.hashCode()
                            if (hashCode3 != -1181163412) {
                                if (hashCode3 != -730838620 || action4 != "android.intent.action.DEVICE_STORAGE_OK") {
                                    return
                                }
                                target2.setState(true)
                            } else if (action4 != "android.intent.action.DEVICE_STORAGE_LOW") {
                                return
                            } else {
                                target2.setState(false)
                            }
                        }
                    }
                }
            }
            // Delegates entirely to the Refresher; neither the intent nor the context is read.
            2 -> {
                (target as Refresher).refresh()
            }
            3 -> {
                // Puts the media stream volume back to a fixed level
                Log.e("VOLUME_CHANGED_ACTION", "onReceive")
                try {
                    val applicationContext = (target as VolumeChangeService).getApplicationContext()
                    // The AudioManager is looked up once and cached in AudioHolder, so later
                    // broadcasts reuse it.
                    if (AudioHolder.audioManager == null) {
                        val systemService = applicationContext.getSystemService("audio")
                        AudioHolder.audioManager = systemService as AudioManager
                    }
                    val audioManager = AudioHolder.audioManager
                    // Flags of 0 apply the change without showing volume UI, so each broadcast
                    // reaching this branch silently sets the music stream back to level 10.
                    audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0)
                } catch (e: Exception) {
                    // Any failure, including a failed AudioManager cast, is logged instead of
                    // propagating out of onReceive.
                    val message = e.message
                    Log.e("VOLUME_CHANGED_ACTION", message!!)
                }
            }
            4 -> {
                Log.e("onResume", "screenUnlockReceiver")
                val target3 = target as AntiTheftDashboardActivity
                // An unlock clears the failed-attempt counter before checking which protections
                // are enabled.
                target3.sharedPreferencesManager.setCamFailedAttempts(0)
                // With theft protection on, AntiTheftDroidService is stopped only when
                // activityType is 2 and it appears among the running services, while
                // VolumeChangeService is stopped whenever it is running.
                if (target3.sharedPreferencesManager.sharedPreferences.getBoolean("THEFT_ENABLE", false)) {
                    val stopIntent = Intent(context, AntiTheftDroidService::class.java)
                    if (AntiTheftDroidService.activityType == 2) {
                        val activityManager = context!!.getSystemService("activity") as ActivityManager
                        // Integer.MAX_VALUE asks for every running service; the loop stops at the
                        // first class-name match, so stopService is called at most once per
                        // search.
                        for (next in activityManager.getRunningServices(Integer.MAX_VALUE)) {
                            if (AntiTheftDroidService::class.java.getName() == next.service.getClassName()) {
                                context.stopService(stopIntent)
                                break
                            }
                        }
                    }
                    val stopIntent2 = Intent(context, VolumeChangeService::class.java)
                    val activityManager2 = context!!.getSystemService("activity") as ActivityManager
                    val it: Iterator<ActivityManager.RunningServiceInfo?> = activityManager2.getRunningServices(Integer.MAX_VALUE).iterator()
                    while (true) {
                        if (!it.hasNext()) break
                        if (VolumeChangeService::class.java.getName() == it.next()!!.service.getClassName()) {
                            context.stopService(stopIntent2)
                            break
                        }
                    }
                }
                // The movement-alert flag repeats the same two stops on its own, so with both
                // flags on the running services are searched twice.
                if (target3.sharedPreferencesManager.sharedPreferences.getBoolean("MOVEMENT_ALERT_ENABLE", false)) {
                    val stopIntent3 = Intent(context, AntiTheftDroidService::class.java)
                    if (AntiTheftDroidService.activityType == 2) {
                        val activityManager3 = context!!.getSystemService("activity") as ActivityManager
                        for (next2 in activityManager3.getRunningServices(Integer.MAX_VALUE)) {
                            if (AntiTheftDroidService::class.java.getName() == next2.service.getClassName()) {
                                context.stopService(stopIntent3)
                                break
                            }
                        }
                    }
                    val stopIntent4 = Intent(context, VolumeChangeService::class.java)
                    val activityManager4 = context!!.getSystemService("activity") as ActivityManager
                    val it2: Iterator<ActivityManager.RunningServiceInfo?> = activityManager4.getRunningServices(Integer.MAX_VALUE).iterator()
                    while (true) {
                        if (!it2.hasNext()) {
                            break
                        }
                        if (VolumeChangeService::class.java.getName() == it2.next()!!.service.getClassName()) {
                            context.stopService(stopIntent4)
                            break
                        }
                    }
                }
                // RESET_FLAG is cleared on every unlock, whatever the two protection flags hold.
                target3.sharedPreferencesManager.putBoolean("RESET_FLAG", false)
            }
            else -> {
                // Result code -1 or 1 through 4 makes the receiver unregister itself from the
                // target's application context, which requires target to be a Context; any other
                // code leaves it registered.
                if (this.getResultCode() == -1) {
                    val target4 = target as Context
                    target4.getApplicationContext().unregisterReceiver(this)
                } else if (getResultCode() == 1 || getResultCode() == 2 || getResultCode() == 3 || getResultCode() == 4) {
                    val target5 = target as Context
                    target5.getApplicationContext().unregisterReceiver(this)
                }
            }
        }
    }
}
