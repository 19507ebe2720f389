package com.google.android.gms.internal.measurement

import android.content.Context
import com.ralnetix.protect.anti_theft.data.services.AntiTheftDroidService

/**
 * Two of AntiTheftDroidService's static helpers, under the name the build moved them to (the
 * project's code, not the measurement library's): g() is the alert source that the last start
 * command named in its "ACTIVITY" extra, r() ends the alarm.
 */
object w1_2 {
    @JvmStatic
    fun g(): String? {
        return AntiTheftDroidService.activityName
    }

    /**
     * Stops and resets the shared alarm player when it is playing, then releases it.
     */
    @JvmStatic
    fun r(context: Context) {
        try {
            val player = AntiTheftDroidService.alarmMediaPlayer
            if (player.isPlaying) {
                player.stop()
                player.reset()
            }
            player.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
