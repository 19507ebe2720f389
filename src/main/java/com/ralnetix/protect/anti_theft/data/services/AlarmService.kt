/*
 * Runs a foreground alarm. onCreate posts the foreground notification and creates alarmMediaPlayer
 * from the bundled motion sound. onStartCommand raises the ringer and music volume, vibrates and,
 * when the player is idle, opens a MediaSession and starts looping playback. onDestroy stops
 * VolumeChangeService and releases the session and the player. onCreate must run before
 * onStartCommand so the player exists, and mediaSession exists only after a start call found the
 * player idle.
 */
package com.ralnetix.protect.anti_theft.data.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.IBinder
import android.os.SystemClock
import android.media.session.MediaSession
import android.media.session.PlaybackState
import androidx.core.app.NotificationCompat
import audio.AudioHolder
import com.ralnetix.protect.anti_theft.R
import common.AppContext
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.device.AppUtils
import di.ServiceComponentImpl
import strings.StringUtils2
import tasks.AlarmServiceInjector
import audio.AudioVolumeTask

class AlarmService : Service(), GeneratedComponentManager<Any> {
    private lateinit var mediaSession: MediaSession
    private lateinit var alarmMediaPlayer: MediaPlayer
    private val componentLock = Any()

    /**
     * Flags the session for media buttons and transport controls, reports it as playing at
     * position 0 with speed 0, and routes its playback to remote volume handling through
     * audioVolumeTask, so while the session is active, volume key presses go to that provider. It
     * is called only from onStartCommand, and each call replaces the mediaSession field.
     */
    private fun startMediaSession(context: Context) {

        mediaSession = MediaSession(context, "AlarmService")
        mediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS or MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS)

        // Set the PlaybackState of the Session
        val state = PlaybackState.Builder()
            .setState(
                PlaybackState.STATE_PLAYING,
                0,
                0f, SystemClock.elapsedRealtime()
            )
            .build()
        mediaSession.setPlaybackState(state)

        val appContext = AppContext()

        // AppContext.flag becomes 1 only when Build.MANUFACTURER matches one of the two names
        // through StringUtils2.equalsIgnoreCase; otherwise it keeps the default that AppContext
        // gives it.
        if (StringUtils2.equalsIgnoreCase(
                android.os.Build.MANUFACTURER, "oppo"
            ) || StringUtils2.equalsIgnoreCase(android.os.Build.MANUFACTURER, "Realme")
        ) {
            appContext.flag = 1
        }

        val audioVolumeTask = AudioVolumeTask(
            appContext, context, 0
        )
        val intent = Intent(
            context, VolumeChangeService::class.java
        )
        // VolumeChangeService is started in the foreground on every session start and is stopped
        // again in onDestroy.
        context.startForegroundService(intent)
        mediaSession.setPlaybackToRemote(audioVolumeTask)
        mediaSession.isActive = true

    }


    private var injected = false
    /**
     * The base onCreate runs inside this method, so onCreate calls it first; the injected flag
     * limits the component lookup to one run per instance.
     */
    private fun injectIfNeeded() {
        if (!injected) {
            injected = true
            ((generatedComponent() as AlarmServiceInjector) as ServiceComponentImpl).singletonComponent.sharedPreferencesManagerProvider.get()

        }
        super.onCreate()
    }

    /**
     * The volatile field is read once without the lock and again under componentLock, so
     * concurrent callers build only one ServiceComponentManager.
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

    @Volatile
    private var componentManager: ServiceComponentManager? = null


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    // Called when the service is first created.
    override fun onCreate() {
        injectIfNeeded()

        val context: Context = applicationContext
        val notificationIntent = Intent(context, AlarmService::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // Channel id 111 is also used by the other two services; calling createNotificationChannel
        // with an id that already exists only updates its name and description.
        val notificationBuilder =
            NotificationCompat.Builder(context, "111")

        // Set the small icon for the notification
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_icon)
        notificationBuilder.setContentTitle(
            resources.getString(R.string.app_name)
        )
        notificationBuilder.setContentText(
            resources.getString(
                R.string
                    .app_name_msg
            )
        )
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()

        //Create Notification Channel
        val notificationChannel =
            NotificationChannel(
                "111",
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        notificationChannel.description =
            "A channel for " + resources.getString(R.string.app_name)
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        startForeground(1116, notification)
        // MediaPlayer.create returns a prepared player, so onStartCommand can call start on it
        // directly.
        alarmMediaPlayer = MediaPlayer.create(context, R.raw.motion)

    }


    /**
     * All cleanup steps share one try, so an exception in an early step skips the later ones and
     * is only printed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            val service = Intent(applicationContext, VolumeChangeService::class.java)
            stopService(service)
            mediaSession.release()
            stopAlarmSound(applicationContext)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun stopAlarmSound(context: Context) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(7)
            // Stop and reset run only while the player is playing; release always runs. After
            // release this player cannot be started again.
            if (alarmMediaPlayer.isPlaying) {
                alarmMediaPlayer.stop()
                alarmMediaPlayer.reset()
            }
            alarmMediaPlayer.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each start call reapplies ringer mode, volume and vibration even while the alarm already
     * plays. Only the session setup and start are guarded by isPlaying, so repeated starts do not
     * open a second session.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        alarmMediaPlayer.isLooping = true

        AudioHolder.getAudioManager(applicationContext)
        AudioHolder.getAudioManager(applicationContext)?.ringerMode =
            AudioManager.RINGER_MODE_NORMAL
        // Flags 0 sets the music stream volume without showing the system volume UI.
        AudioHolder.getAudioManager(applicationContext)
            ?.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0)

        alarmMediaPlayer.setVolume(100f, 100f)
        AppUtils.vibrateDevice(applicationContext)
        try {
            if (!alarmMediaPlayer.isPlaying) {
                startMediaSession(applicationContext)

                alarmMediaPlayer.start()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
