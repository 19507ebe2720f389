/*
 * Reacts to SIM state changes by starting SimService when SIM protection is enabled and the
 * service is not already running. For an ABSENT card the service starts at once. For a LOADED card
 * a DispatchRunnable carrying the service intent is posted to the main looper, to run ten seconds
 * later. The preference store is loaded lazily on first use, as in the other receivers, and
 * exceptions inside the handling are logged instead of propagated.
 */
package com.ralnetix.protect.anti_theft.data.receivers

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.antitheft.PreferenceStore
import app.device.AppUtils
import com.ralnetix.protect.anti_theft.data.services.SimService
import support.SimComponent
import components.ServiceComponent
import tasks.DispatchRunnable
import strings.StringUtils2
import javax.inject.Inject

class SimChangedReceiver : BroadcastReceiver() {
    @Inject lateinit var sharedPreferencesManager: PreferenceStore
    /**
     * Double-checked flag guarding the one-time store assignment per receiver instance.
     */
    @Volatile private var initialized = false
    private val lock = Any()
    private fun ensureSharedPreferences(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // Requires the component object to implement both SimComponent and
                    // ServiceComponent. Otherwise a ClassCastException escapes onReceive.
                    val component = AppUtils.getComponentFromApp(context) as SimComponent as ServiceComponent
                    sharedPreferencesManager = component.preferenceStore.get()
                    initialized = true
                }
            }
        }
    }



    override fun onReceive(context: Context, intent: Intent) {
        ensureSharedPreferences(context,intent)
        // intent.component!! throws when the broadcast carries no explicit component. This happens
        // outside the try block, so such an intent makes onReceive throw.
        Log.e("SIMSECURITY 2",intent.component!!.packageName)
        // Handles the broadcast only when it is addressed to the com.ralnetix.protect package.
        if (StringUtils2.isSameString(intent.action,"android.intent.action.SIM_STATE_CHANGED") &&
             StringUtils2.isSameString(intent.component!!.packageName,"com.ralnetix.protect")) {
            try {
                // "ss" carries the SIM card state
                val s = intent.extras?.getString("ss").toString()
                if (s.equals("LOADED", ignoreCase = true) ||
                    s.equals("ABSENT", ignoreCase = true)) {
                    if (sharedPreferencesManager.sharedPreferences.getBoolean("SIM_ENABLED", false)) {
                        val serviceIntent = Intent(context, SimService::class.java)
                        var isServiceRunning = false

                        val manager: ActivityManager =
                            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // If SimService is found by class name among the running services, nothing
                        // is started for either state.
                        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                            if (SimService::class.java.name == service.service.className) {
                                isServiceRunning = true
                                break
                            }
                        }
                        if (!isServiceRunning) {
                            if(s.equals("ABSENT",ignoreCase = true)){
                                Log.e("SIMSECURITY", "sim removed")
                                context.startForegroundService(serviceIntent)
                            }else if (s.equals("LOADED",ignoreCase = true)) {
                                Log.e("SIMSECURITY", "sim loaded 1")
                                // The handler runs on the main looper, so the delayed work happens
                                // on the main thread after onReceive has returned. The value 9 and
                                // the intent are passed to DispatchRunnable unchanged.
                                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(9,context,serviceIntent),10000)
                            }

                        }
                        Log.e("SIMSECURITY", "start 3 out if")

                    }
                }

                Log.i("SIMSECURITY 2", "SIM State Change Detected $s")
            } catch (e: Exception) {
                Log.e("SimChangedReceiver", e.toString())
            }
        }
    }


    companion object{
        private const val DEFAULT_VALUE = 0
    }


}
