/*
 * Posts a single high-priority anti-theft notification for the settings screen named in the
 * launching intent's ACTIVITY extra, then finishes without showing any UI. super.onCreate runs
 * first, which dispatches the context-available listener that fills the injected PreferenceStore
 * before it is read. The pocket-theft case is built by getNotification. Every other case is built
 * inline, with its text chosen by matching the screen name against that screen's stored feature
 * flag. Both paths open AntiTheftDashboardActivity with its parent back stack when tapped,
 * register channel "111", and make the notification sticky on samsung, motorola and Nokia brands.
 */
package com.ralnetix.protect.anti_theft.presentation.view

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder

import com.ralnetix.protect.anti_theft.R

import dagger.hilt.android.AndroidEntryPoint
import di.ActivityInjectionListener

import javax.inject.Inject

import app.antitheft.PreferenceStore

@AndroidEntryPoint
class NotifyActivity : AppCompatActivity() {
    init {
        // The app's graph fills the @Inject fields when the context is available
        // (ActivityInjectionListener).
        addOnContextAvailableListener(ActivityInjectionListener(this, 7))
    }

    /**
     * Assigned by getSystemService in the non-pocket branch of onCreate and inside
     * getNotification, each time before notify is called on it. As a lateinit field, it would
     * throw if it were read before then.
     */
    private lateinit var notificationManager: NotificationManager

    @Inject
    lateinit var sharedPreferencesManager: PreferenceStore
    /**
     * Screen name from the ACTIVITY extra. It stays null when the intent has no extras, and then
     * no branch below posts anything.
     */
    private var activityName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intentReference = intent

        // extras!! throws when the intent carries no extras. The catch only logs the exception and
        // leaves activityName null.
        try {
            activityName = intentReference.extras!!.getString("ACTIVITY")
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // The pocket-theft notification uses id 4, the same id as the movement-alert case, so
        // whichever is posted later replaces the other.
        if (activityName == "PocketTheftActivity") {
            val notification = getNotification()
            notificationManager.notify(4, notification)
        } else {
            val resultIntent: Intent

            // Each branch needs both the stored feature flag and the matching screen name. For
            // example, ChargerSettingActivity with UNPLUG_ALERT_ENABLE true gives the
            // unplug-charger text. Every branch targets the dashboard, so resultIntent is always
            // assigned; when nothing matches, the text is null.
            val contentText =
                when {
                    sharedPreferencesManager.getBoolean("THEFT_ENABLE", false) &&
                        activityName ==
                        "LockScreenSettingsActivity" -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        getResources().getString(R.string.msg_when_location_change_lock_screen)
                    }
                    sharedPreferencesManager.getBoolean("LOCATION_TRACKING_SERVICE_STARTED", false) &&
                        activityName ==
                        "MovementAlertSettingActivity" -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        getResources().getString(R.string.msg_when_location_change)
                    }
                    sharedPreferencesManager.getBoolean("UNPLUG_ALERT_ENABLE", false) &&
                        activityName ==
                        "ChargerSettingActivity" -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        getResources().getString(R.string.msg_when_location_change_unplug_charger)
                    }
                    sharedPreferencesManager.getBoolean("STOP_PC_ENABLED", false) &&
                        activityName ==
                        "StopPcConnectionActivity" -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        getResources().getString(R.string.msg_when_location_change_stoppc)
                    }
                    sharedPreferencesManager.getBoolean("SIM_ENABLED", false) &&
                        activityName ==
                        "SimCardActivity" -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        getResources().getString(R.string.msg_when_location_change_stopsimchange)
                    }
                    else -> {
                        resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)
                        null
                    }
                }

            // Tapping opens the dashboard on top of the parent activities declared for it, so Back
            // walks through them rather than leaving the app. FLAG_IMMUTABLE stops the receiver
            // from altering the intent.
            val resultIntent1 =
                TaskStackBuilder.create(this).run {
                    addNextIntentWithParentStack(resultIntent)
                    getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
                }
            // Shown at the start of the expanded view's text. An empty stored number leaves only a
            // leading space before the message.
            val alertPhone = sharedPreferencesManager.getString("ALTERNATE_MOBILE", "")

            val bigView = RemoteViews(packageName, R.layout.notification)
            bigView.setTextViewText(R.id.textView, "$alertPhone ${resources.getString(R.string.text_on_call_message_new)}")
            // True for samsung, motorola or Nokia, compared case-insensitively. On those brands
            // the notification is ongoing, is not auto-cancelled, and gets FLAG_NO_CLEAR. On other
            // brands it is removed when tapped and can be swiped away.
            val brandSamsung = Build.BRAND.equals("samsung", ignoreCase = true) ||
                Build.BRAND.equals("motorola", ignoreCase = true) ||
                Build.BRAND.equals("Nokia", ignoreCase = true)

            val clearableSelected = !brandSamsung

            val ongoingSelected =
                Build.BRAND.equals("samsung", ignoreCase = true) ||
                    Build.BRAND.equals("motorola", ignoreCase = true) ||
                    Build.BRAND.equals("Nokia", ignoreCase = true)

            notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id "111" must match the channel registered below. On Android 8.0 and
            // later a post only shows once that channel exists, and here the channel is created
            // before any notify call.
            val builder = NotificationCompat.Builder(this, "111")
            builder.setSmallIcon(R.drawable.logo_notification)

            builder.setContentTitle(getResources().getString(R.string.app_name))
            builder.setContentText(contentText)
            // The custom expanded layout is wrapped by DecoratedCustomViewStyle, so the system
            // still draws the standard header and icon around it.
            builder.setCustomBigContentView(bigView)
            builder.setTicker("TICKER")

            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

            builder.setColor(getResources().getColor(R.color.dark_blue, null))

            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setAutoCancel(clearableSelected)
            builder.setOngoing(ongoingSelected)

            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setContentIntent(resultIntent1)

            val notification = builder.build()

            // FLAG_NO_CLEAR is set on the built Notification because the builder has no setter for
            // it. It keeps "Clear all" from removing the notification.
            if (Build.BRAND.equals("samsung", ignoreCase = true) || Build.BRAND.equals("motorola", ignoreCase = true) ||
                Build.BRAND.equals("Nokia", ignoreCase = true)
            ) {
                notification.flags = notification.flags or Notification.FLAG_NO_CLEAR
            }

            val importance = NotificationManager.IMPORTANCE_HIGH

            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every launch only updates the name and description. The importance stays as
            // first created.
            val notificationChannel =
                NotificationChannel("111", "AntiTheft", importance).apply {
                    description = "A channel for AntiTheft"
                }

            notificationManager.createNotificationChannel(notificationChannel)

            // Each feature has its own id: charger 5, stop-PC 6, movement 4, SIM 7, lock screen 8.
            // A new alert therefore replaces only an older one of the same feature. These
            // conditions mirror the text selection above, and when none holds, the built
            // notification is never posted.
            if (sharedPreferencesManager.getBoolean("UNPLUG_ALERT_ENABLE", false) &&
                activityName ==
                "ChargerSettingActivity"
            ) {
                notificationManager.notify(5, notification)
            } else if (sharedPreferencesManager.getBoolean("STOP_PC_ENABLED", false) &&
                activityName ==
                "StopPcConnectionActivity"
            ) {
                notificationManager.notify(6, notification)
            } else if (sharedPreferencesManager.getBoolean("LOCATION_TRACKING_SERVICE_STARTED", false) &&
                activityName ==
                "MovementAlertSettingActivity"
            ) {
                notificationManager.notify(4, notification)
            } else if (sharedPreferencesManager.getBoolean("SIM_ENABLED", false) &&
                activityName ==
                "SimCardActivity"
            ) {
                notificationManager.notify(7, notification)
            } else if (sharedPreferencesManager.getBoolean("THEFT_ENABLE", false) &&
                activityName ==
                "LockScreenSettingsActivity"
            ) {
                notificationManager.notify(8, notification)
            }
        }
        // Runs on every path, so the activity exists only long enough to post the notification.
        finish()
    }

    /**
     * Builds the pocket-theft notification with the same brand-dependent stickiness and channel as
     * onCreate, but without the custom expanded view. It assigns notificationManager and registers
     * channel "111" before returning, so the caller can notify straight away.
     */
    private fun getNotification(): Notification {

        val resultIntent = Intent(this, AntiTheftDashboardActivity::class.java)

        val message = getResources().getString(R.string.msg_when_location_change_POCKET_Theft)

        sharedPreferencesManager.getString("ALTERNATE_MOBILE", "")

        val resultPendingIntent =
            TaskStackBuilder.create(this).run {
                // Add the intent, which inflates the back stack
                addNextIntentWithParentStack(resultIntent)
                // Get the PendingIntent containing the entire back stack
                getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
            }

        val brandSamsung = Build.BRAND.equals("samsung", ignoreCase = true) || Build.BRAND.equals(
            "motorola",
            ignoreCase = true
        ) ||
            Build.BRAND.equals("Nokia", ignoreCase = true)

        val clearableSelected = !brandSamsung

        val ongoingSelected =
            Build.BRAND.equals("samsung", ignoreCase = true) ||
                Build.BRAND.equals("motorola", ignoreCase = true) ||
                Build.BRAND.equals("Nokia", ignoreCase = true)

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val builder = NotificationCompat.Builder(this, "111")
        builder.setSmallIcon(R.drawable.logo_notification)
        builder.setContentTitle(getResources().getString(R.string.app_name))
        builder.setContentText(message)
        builder.setTicker("TICKER")

        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())

        builder.setColor(resources.getColor(R.color.dark_blue, null))

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

        builder.setAutoCancel(clearableSelected)
        builder.setOngoing(ongoingSelected)

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setContentIntent(resultPendingIntent)

        val notifications = builder.build()

        if (Build.BRAND.equals("samsung", ignoreCase = true) || Build.BRAND.equals("motorola", ignoreCase = true) ||
            Build.BRAND.equals("Nokia", ignoreCase = true)
        ) {
            notifications.flags = notifications.flags or Notification.FLAG_NO_CLEAR
        }
        val importanceR = NotificationManager.IMPORTANCE_HIGH

        val notificationChannel =
            NotificationChannel(
                "111",
                "AntiTheft",
                importanceR,
            ).apply {
                description = "A channel for AntiTheft"
            }

        notificationManager.createNotificationChannel(notificationChannel)
        return notifications
    }
}
