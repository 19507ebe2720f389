/*
 * Starts NSDService in the foreground when a USB state broadcast reports a connection and
 * STOP_PC_ENABLED is set, unless the service is already running. The start intent carries extras
 * naming StopPcConnectionActivity and the STOP_PC feature. The preference store is set up lazily
 * once per instance. Every step after setup sits in one try block, so a missing action or extras
 * bundle, which the !! operators turn into exceptions, is only logged.
 */
package com.ralnetix.protect.anti_theft.data.receivers

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.antitheft.PreferenceStore
import app.device.AppUtils
import com.ralnetix.protect.anti_theft.data.services.NSDService
import support.DialogClickListener
import components.ServiceComponent
import strings.StringUtils2
import javax.inject.Inject

class USBConnectReceiver : BroadcastReceiver() {
    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore
    /**
     * Double-checked flag guarding the one-time store assignment per receiver instance.
     */
    @Volatile private var initialized = false
    private val lock = Any()
    private fun ensureSharedPreferences(context: Context, intent: Intent) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    // Requires the component object to implement both DialogClickListener and
                    // ServiceComponent. A mismatch throws before the try block.
                    val component = AppUtils.getComponentFromApp(context) as DialogClickListener as ServiceComponent
                    sharedPreferencesManager = component.preferenceStore.get()
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureSharedPreferences(context,intent)
        try {



            Log.e("USBConnectReceiver1111",intent.action!!)
            if (StringUtils2.isSameString(intent.action, "android.hardware.usb.action.USB_STATE")) {
                // getBoolean defaults to false, so a bundle without "connected" is treated as
                // disconnected.
                val isConnected = intent.extras!!.getBoolean("connected")
                if (isConnected) {
                    if ( sharedPreferencesManager.sharedPreferences.getBoolean("STOP_PC_ENABLED", false)) {
                        val serviceIntent = Intent(context, NSDService::class.java)
                        var isServiceRunning = false
                        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // Searches every running service by class name. A match sets the flag and
                        // ends the loop.
                        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                            if (NSDService::class.java.name == service.service.className) {
                                isServiceRunning = true
                                break
                            }
                        }
                        // Skipping when the service is running means startForegroundService is not
                        // called again with the extras on a repeated connect broadcast.
                        if (!isServiceRunning) {
                            serviceIntent.putExtra("ACTIVITY","StopPcConnectionActivity")
                            serviceIntent.putExtra("FEATURE","STOP_PC")
                            context.startForegroundService(serviceIntent)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("USBConnectReceiver2222",e.toString())

        }
    }

}
