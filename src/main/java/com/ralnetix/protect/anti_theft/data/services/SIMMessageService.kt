package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.antitheft.PreferenceStore
import app.device.AppUtils
import com.ralnetix.protect.retrofit.call.RetrofitCall
import di.SingletonComponentImpl

/**
 * Sends the SIM-change alert to the alternate contacts through the backend (an SMS to
 * ALTERNATE_MOBILE and a mail to ALTERNATE_EMAIL, with the device and its last address and
 * position), started by SimService.
 */
class SIMMessageService : Service() {
    lateinit var sharedPreferencesManager: PreferenceStore
    lateinit var retrofitCall: RetrofitCall

    override fun onCreate() {
        super.onCreate()
        val component = AppUtils.getComponentFromApp(applicationContext) as SingletonComponentImpl
        sharedPreferencesManager = component.preferenceStore.get()
        retrofitCall = component.retrofitCallProvider.get()
        startForegroundNotification(this, 1124)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            retrofitCall.sendAlert(applicationContext, sharedPreferencesManager, "AT_SIM", null)
        } catch (e: Exception) {
            Log.e("SIMMessageService", e.toString())
        }
        // The calls run on their own; the service has nothing more to do.
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
