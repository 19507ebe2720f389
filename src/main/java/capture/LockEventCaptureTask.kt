package capture

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralnetix.protect.anti_theft.data.services.CameraForegroundService

/**
 * Scheduled by AntiTheftDroidService on a locked device: starts the photo capture
 * (CameraForegroundService opens the camera screen). mode is the alert that asked for it:
 * 2 movement, 3 unplugged charger.
 */
class LockEventCaptureTask(val context: Context, val mode: Int) : Runnable {
    override fun run() {
        try {
            Log.d("LockEventCaptureTask", "capture for alert mode $mode")
            context.startForegroundService(Intent(context, CameraForegroundService::class.java))
        } catch (e: Exception) {
            Log.e("LockEventCaptureTask", e.toString())
        }
    }
}
