/*
 * Keeps a volume-change receiver registered for exactly the lifetime of the service. It is created
 * and registered in onCreate and unregistered in onDestroy, and start commands add nothing.
 */
package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.util.Log
import app.receiver.MultiActionReceiver

/**
 * Runs while an alarm sounds: a MultiActionReceiver of kind 3 puts the music volume back each
 * time it is changed.
 */
class VolumeChangeService : Service() {
    private var volumeReceiver: MultiActionReceiver? = null

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification(this, 1115)
        volumeReceiver = MultiActionReceiver(3, this)
        // RECEIVER_EXPORTED lets system broadcasts reach the receiver. The action is matched by
        // its raw string.
        registerReceiver(
            volumeReceiver,
            IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
            RECEIVER_EXPORTED
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // registration failed in onCreate. The catch keeps onDestroy from crashing in that
            // case.
            unregisterReceiver(volumeReceiver)
        } catch (e: Exception) {
            Log.e("VolumeChangeService", e.toString())
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
