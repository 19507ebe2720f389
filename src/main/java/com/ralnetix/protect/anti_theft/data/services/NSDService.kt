package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.util.Log
import com.ralnetix.protect.anti_theft.data.receivers.AntiTheftAdminReceiver
import com.ralnetix.protect.anti_theft.presentation.view.NotifyActivity

/**
 * The stop-PC alert, started by USBConnectReceiver when a USB cable is connected with the feature
 * on: it locks the device (the feature needs device admin), posts the alert notification for the
 * source named in ACTIVITY and sounds the alarm until it is stopped.
 */
class NSDService : Service() {

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification(this, 1117)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            val devicePolicyManager =
                getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            if (devicePolicyManager.isAdminActive(ComponentName(this, AntiTheftAdminReceiver::class.java))) {
                devicePolicyManager.lockNow()
            }
        } catch (e: Exception) {
            Log.e("NSDService", e.toString())
        }
        try {
            val notifyIntent = Intent(applicationContext, NotifyActivity::class.java)
            notifyIntent.putExtra("ACTIVITY", intent?.getStringExtra("ACTIVITY"))
            // A service context can only start an activity with FLAG_ACTIVITY_NEW_TASK.
            notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(notifyIntent)
            startForegroundService(Intent(applicationContext, AlarmService::class.java))
        } catch (e: Exception) {
            Log.e("NSDService", e.toString())
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The alarm belongs to this alert, so it ends with it.
        stopService(Intent(applicationContext, AlarmService::class.java))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
