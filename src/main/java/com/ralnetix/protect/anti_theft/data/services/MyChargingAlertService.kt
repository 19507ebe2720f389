package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import com.ralnetix.protect.anti_theft.data.receivers.ChargerUnplugReceiver

/**
 * Runs while the unplug alert is on and keeps a ChargerUnplugReceiver registered for the charger
 * broadcasts, which apps no longer receive through the manifest alone.
 */
class MyChargingAlertService : Service() {
    private var chargerReceiver: ChargerUnplugReceiver? = null

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification(this, 1114)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        chargerReceiver = ChargerUnplugReceiver()
        registerReceiver(chargerReceiver, filter, RECEIVER_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Restarted by the system after it is killed, so the receiver comes back with it.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(chargerReceiver)
        } catch (e: Exception) {
            Log.e("MyChargingAlertService", e.toString())
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
