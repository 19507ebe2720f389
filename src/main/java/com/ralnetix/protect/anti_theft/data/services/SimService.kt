/*
 * A one-shot service: onCreate runs first with its own notification id, then onStartCommand
 * launches the alert screen and the two follow-up services in one pass and stops itself whether or
 * not a launch threw. Nothing is kept between start commands.
 */
package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.ralnetix.protect.anti_theft.presentation.view.NotifyActivity

/**
 * The SIM-change alert, started by SimChangedReceiver when the SIM is removed or another one is
 * loaded with the SIM alert on: it posts the alert notification, sounds the alarm and has
 * SIMMessageService send the alert to the alternate contacts, then stops.
 */
class SimService : Service() {

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification(this, 1118)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val notifyIntent = Intent(applicationContext, NotifyActivity::class.java)
            notifyIntent.putExtra("ACTIVITY", "SimCardActivity")
            // A service context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(notifyIntent)
            // Both follow-up services are started with startForegroundService, so they keep
            // running after this service stops. An exception in any launch skips the launches
            // after it but never skips stopSelf.
            startForegroundService(Intent(applicationContext, AlarmService::class.java))
            startForegroundService(Intent(applicationContext, SIMMessageService::class.java))
        } catch (e: Exception) {
            Log.e("SimService", e.toString())
        }
        stopSelf()
        // START_NOT_STICKY means that once this service is killed, it is not recreated to repeat
        // the alert.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
