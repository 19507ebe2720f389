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

/**
 * Pocket-theft alarm. Listens to the proximity sensor (the light sensor on a device without one):
 * once the device has been covered, as in a pocket, uncovering it starts AntiTheftDroidService
 * with the source named in the ACTIVITY extra ("PocketTheftActivity").
 */
class PocketTheftProtectionService : Service(), SensorEventListener {
    companion object {
        /** Below this many lux the light sensor counts the device as covered. */
        const val POCKET_LUX = 10f
    }

    private lateinit var sensorManager: SensorManager
    private var activityName = "PocketTheftActivity"
    private var inPocket = false

    override fun onCreate() {
        super.onCreate()
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Started with startForegroundService, so startForeground comes first.
        startForegroundNotification(this, 1122)
        try {
            intent?.getStringExtra("ACTIVITY")?.let { activityName = it }
            val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
                ?: sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        } catch (e: Exception) {
            Log.e("PocketTheftService", e.toString())
        }
        return START_STICKY
    }

    override fun onSensorChanged(event: SensorEvent) {
        try {
            val covered = if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
                event.values[0] < event.sensor.maximumRange
            } else {
                event.values[0] < POCKET_LUX
            }
            if (covered) {
                inPocket = true
            } else if (inPocket) {
                // Taken out of the pocket: one alarm, then the next pocketing arms it again.
                inPocket = false
                Log.e("PocketTheftService", "taken out of pocket")
                val alarm = Intent(applicationContext, AntiTheftDroidService::class.java)
                alarm.putExtra("ACTIVITY", activityName)
                startForegroundService(alarm)
            }
        } catch (e: Exception) {
            Log.e("PocketTheftService", e.toString())
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        sensorManager.unregisterListener(this)
        super.onDestroy()
    }
}
