package audio

import android.content.Context
import android.media.AudioManager
import android.media.VolumeProvider
import android.util.Log
import common.AppContext

/**
 * Remote volume handler of the alarm's media session. While the session is active the volume
 * keys reach this task instead of the stream, and each press puts the music stream back to its
 * maximum, so the alarm cannot be turned down. kind names the service that owns the session
 * (0 AlarmService, 1 AntiTheftDroidService).
 */
class AudioVolumeTask(val appContext: AppContext, val context: Context, val kind: Int) :
    VolumeProvider(VOLUME_CONTROL_ABSOLUTE, 100, 100) {

    override fun onAdjustVolume(direction: Int) {
        restoreVolume()
    }

    override fun onSetVolumeTo(volume: Int) {
        restoreVolume()
    }

    private fun restoreVolume() {
        try {
            Log.d("AudioVolumeTask", "volume key on session $kind")
            val audioManager = AudioHolder.getAudioManager(context) ?: return
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0
            )
            // On Oppo and Realme the keys step the ring stream too, so it is raised as well.
            if (appContext.flag == 1) {
                audioManager.setStreamVolume(
                    AudioManager.STREAM_RING,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), 0
                )
            }
            currentVolume = 100
        } catch (e: Exception) {
            Log.e("AudioVolumeTask", e.toString())
        }
    }
}
