package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import app.antitheft.LocationCallback
import app.antitheft.LocationTracker
import app.antitheft.PreferenceStore
import app.device.AppUtils
import com.ralnetix.protect.retrofit.call.RetrofitCall
import di.SingletonComponentImpl

/**
 * Location tracking (TRACK_ENABLE / PASS_LOCK_ENABLED): a foreground service that runs a
 * LocationTracker on each start and sends the fix it reports, with the address, to the alternate
 * contacts through the backend.
 */
class MonitoringService : Service(), LocationCallback {
    lateinit var sharedPreferencesManager: PreferenceStore
    lateinit var retrofitCall: RetrofitCall
    private var locationTracker: LocationTracker? = null

    override fun onCreate() {
        super.onCreate()
        val component = AppUtils.getComponentFromApp(applicationContext) as SingletonComponentImpl
        sharedPreferencesManager = component.preferenceStore.get()
        retrofitCall = component.retrofitCallProvider.get()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so startForeground comes first.
        startForegroundNotification(this, 1123)
        try {
            locationTracker?.let { it.locationManager?.removeUpdates(it) }
            locationTracker = LocationTracker(applicationContext, this, sharedPreferencesManager)
        } catch (e: Exception) {
            Log.e("MonitoringService", e.toString())
        }
        return START_STICKY
    }

    /**
     * LocationTracker has saved ADDRESS, LAT and LNG; the alert reads them from there.
     */
    override fun onLocation(address: String, latitude: Double, longitude: Double, accuracy: Float) {
        try {
            Log.e("MonitoringService", "location $latitude,$longitude ($accuracy m) $address")
            retrofitCall.sendAlert(applicationContext, sharedPreferencesManager, "AT_TRACK", null)
        } catch (e: Exception) {
            Log.e("MonitoringService", e.toString())
        }
    }

    override fun onDestroy() {
        locationTracker?.let { it.locationManager?.removeUpdates(it) }
        locationTracker = null
        super.onDestroy()
    }
}
