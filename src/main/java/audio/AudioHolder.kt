package audio

import android.content.Context
import android.media.AudioManager

/**
 * The one AudioManager that the alarm services and the volume receiver share. It is fetched on
 * first use and kept.
 */
object AudioHolder {
    var audioManager: AudioManager? = null

    fun getAudioManager(context: Context): AudioManager? {
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        return audioManager
    }
}
