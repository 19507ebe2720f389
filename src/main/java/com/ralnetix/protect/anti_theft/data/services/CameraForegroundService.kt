/*
 * A short-lived foreground service that opens CameraPreviewActivity. onCreate posts a notification
 * on channel 111 with id 1120. onStartCommand launches the activity with appFeature AT_LS and
 * isBackCamera false, then stops the service. Injection uses the same lazily built Hilt component
 * manager as the other services and stores nothing.
 */
package com.ralnetix.protect.anti_theft.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.ralnetix.protect.anti_theft.R
import com.ralnetix.protect.anti_theft.presentation.view.CameraPreviewActivity
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import tasks.TaskInjector

class CameraForegroundService : Service(), GeneratedComponentManager<Any> {
    private val componentLock = Any()


    /**
     * injectIfNeeded runs first because the base onCreate runs inside it. startForeground then
     * runs here, so the service is in the foreground before onStartCommand.
     */
    override fun onCreate() {
        injectIfNeeded()

        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            Intent(applicationContext, CameraForegroundService::class.java),
            PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(applicationContext, "111")
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_icon)
        notificationBuilder.setContentTitle(resources.getString(R.string.app_name))
        notificationBuilder.setContentText(
            resources.getString(R.string.app_name_msg)
        )
        notificationBuilder.setContentIntent(pendingIntent)

        val notification = notificationBuilder.build()

        val notificationChannel = NotificationChannel(
            "111",
            resources.getString(R.string.app_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationChannel.description =
            "A channel for " + resources.getString(R.string.app_name)
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        startForeground(1120, notification)

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This local shadows the intent parameter, so no extras from the incoming intent are
        // passed on.
        val intent = Intent(this, CameraPreviewActivity::class.java)
        intent.putExtra("appFeature", "AT_LS")
        intent.putExtra("isBackCamera", false)
        // A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // The service stops right after the launch, which also removes its foreground
        // notification, and START_NOT_STICKY keeps the system from restarting it after the process
        // is killed.
        stopSelf()
        return START_NOT_STICKY
    }
    /**
     * Injects once, then runs the base onCreate.
     */

    private var injected = false

    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            // Nothing to inject; the cast only checks the component type.
            generatedComponent() as TaskInjector
        }
        super.onCreate()
    }

    /**
     * Lazily creates the component manager and returns its component.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * The field is volatile so that the unlocked null check in generatedComponent sees a manager
     * written by another thread.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null


}
