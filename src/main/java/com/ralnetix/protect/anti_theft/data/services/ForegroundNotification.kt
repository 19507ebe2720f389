package com.ralnetix.protect.anti_theft.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ralnetix.protect.anti_theft.R

/**
 * Posts the app's running notification on channel "111" (as CameraForegroundService and
 * AntiTheftDroidService do) and puts [service] in the foreground under [id].
 */
fun startForegroundNotification(service: Service, id: Int) {
    val pendingIntent = PendingIntent.getActivity(
        service.applicationContext,
        0,
        Intent(service.applicationContext, service.javaClass),
        PendingIntent.FLAG_IMMUTABLE
    )
    val notificationBuilder = NotificationCompat.Builder(service.applicationContext, "111")
    notificationBuilder.setSmallIcon(R.drawable.ic_launcher_icon)
    notificationBuilder.setContentTitle(service.resources.getString(R.string.app_name))
    notificationBuilder.setContentText(service.resources.getString(R.string.app_name_msg))
    notificationBuilder.setContentIntent(pendingIntent)

    val notificationChannel = NotificationChannel(
        "111",
        service.resources.getString(R.string.app_name),
        NotificationManager.IMPORTANCE_DEFAULT
    )
    notificationChannel.description = "A channel for " + service.resources.getString(R.string.app_name)
    val notificationManager =
        service.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    notificationManager.createNotificationChannel(notificationChannel)
    service.startForeground(id, notificationBuilder.build())
}
