package com.ralnetix.protect.anti_theft.data.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.IBinder
import android.util.Log
import app.antitheft.PreferenceStore
import app.device.AppUtils
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Movement alarm. While it runs it keeps LOCATION_TRACKING_SERVICE_STARTED set (BootReceiver
 * restarts it from that flag, NotifyActivity posts the movement notification on it) and listens to
 * the accelerometer; a reading whose force differs from gravity by more than
 * [MOVEMENT_THRESHOLD] starts AntiTheftDroidService for the movement alert, unless it already runs.
 */
class MotionAlertService : Service(), SensorEventListener {
    companion object {
        /** m/s² beyond gravity; a device lying still reads well under it. */
        const val MOVEMENT_THRESHOLD = 2f
    }

    lateinit var sharedPreferencesManager: PreferenceStore
    private lateinit var sensorManager: SensorManager

    override fun onCreate() {
        super.onCreate()
        sharedPreferencesManager = PreferenceStore(applicationContext)
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so startForeground comes first.
        startForegroundNotification(this, 1121)
        try {
            sharedPreferencesManager.putBoolean("LOCATION_TRACKING_SERVICE_STARTED", true)
            val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
            }
        } catch (e: Exception) {
            Log.e("MotionAlertService", e.toString())
        }
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        try {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            val acceleration = sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH
            if (abs(acceleration) > MOVEMENT_THRESHOLD &&
                !AppUtils.isServiceRunning(AntiTheftDroidService::class.java, applicationContext)
            ) {
                Log.e("MotionAlertService", "movement $acceleration")
                val alarm = Intent(applicationContext, AntiTheftDroidService::class.java)
                alarm.putExtra("ACTIVITY", "MovementAlertSettingActivity")
                startForegroundService(alarm)
            }
        } catch (e: Exception) {
            Log.e("MotionAlertService", e.toString())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        try {
            sensorManager.unregisterListener(this)
            sharedPreferencesManager.putBoolean("LOCATION_TRACKING_SERVICE_STARTED", false)
        } catch (e: Exception) {
            Log.e("MotionAlertService", e.toString())
        }
        super.onDestroy()
    }
}
