/*
 * Starts the camera capture service, then finishes the surface activity on its UI thread.
 */
package support

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralnetix.protect.anti_theft.data.services.CameraForegroundService
import com.ralnetix.protect.anti_theft.presentation.view.SurfaceActivity

/**
 * Runs shortly after AntiTheftAdminReceiver opened SurfaceActivity on a failed unlock: starts the
 * photo capture (CameraForegroundService opens the camera screen), then closes SurfaceActivity,
 * which only brought the app to the front.
 */
class ImageCaptureRunnable(val context: Context) : Runnable {
    override fun run() {
        // A failed start is logged, and the surface activity is still finished.
        try {
            context.startForegroundService(Intent(context, CameraForegroundService::class.java))
        } catch (e: Exception) {
            Log.e("ImageCaptureRunnable", e.toString())
        }
        val surface = SurfaceActivity.instance
        // With no live instance nothing is finished; finish is posted to the UI thread because
        // this may run on another thread.
        surface?.runOnUiThread { surface.finish() }
    }
}
