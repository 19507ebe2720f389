/*
 * Drives a single capture through the activity lifecycle. onCreate reads the extras and registers
 * for surface callbacks, surfaceCreated opens the camera and starts a still capture, and
 * onPictureTaken hands the JPEG on and finishes. The camera handle is the only shared state, and
 * releaseCamera clears it on every exit: capture done, capture failure, surface loss and
 * destruction. The camera is opened only after the surface exists, because the preview needs a
 * display.
 */
package com.ralnetix.protect.anti_theft.presentation.view

import android.hardware.Camera
import android.os.Bundle
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import app.antitheft.PreferenceStore
import app.device.AppUtils
import body.EventItem
import com.ralnetix.protect.anti_theft.R
import com.ralnetix.protect.retrofit.call.RetrofitCall
import di.SingletonComponentImpl

/**
 * Opened by CameraForegroundService: shows the camera preview, takes one photo with the front
 * camera (the back one when "isBackCamera" is set), sends it as the attachment of the alert named
 * by "appFeature" through RetrofitCall, then closes.
 */
@Suppress("DEPRECATION")
class CameraPreviewActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PictureCallback {
    /**
     * Both are taken from the app component in onCreate, before any surface callback can use them.
     */
    lateinit var retrofitCall: RetrofitCall
    lateinit var sharedPreferencesManager: PreferenceStore

    /**
     * This is the alert name used when the intent carries no appFeature extra.
     */
    private var appFeature = "AT_LS"
    private var isBackCamera = false
    private var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppUtils.getComponentFromApp(applicationContext) as SingletonComponentImpl
        retrofitCall = component.retrofitCallProvider.get()
        sharedPreferencesManager = component.preferenceStore.get()
        // The capture follows failed unlocks, so the preview must show over the lock screen.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        setContentView(R.layout.activity_camera_preview)
        intent.getStringExtra("appFeature")?.let { appFeature = it }
        isBackCamera = intent.getBooleanExtra("isBackCamera", false)
        findViewById<SurfaceView>(R.id.cameraPreview)?.holder?.addCallback(this)
    }

    /**
     * The preview surface is ready: open the camera facing the asked way and take the photo.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            val facing = if (isBackCamera) Camera.CameraInfo.CAMERA_FACING_BACK else Camera.CameraInfo.CAMERA_FACING_FRONT
            // cameraId stays 0 when no camera faces the asked way, so camera 0 is opened instead.
            // For example, a device with only a back camera at id 0 opens it for a front request.
            var cameraId = 0
            val info = Camera.CameraInfo()
            for (id in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(id, info)
                if (info.facing == facing) {
                    cameraId = id
                    break
                }
            }
            val opened = Camera.open(cameraId)
            camera = opened
            opened.setPreviewDisplay(holder)
            opened.startPreview()
            // takePicture is asynchronous. The JPEG arrives later in onPictureTaken because this
            // activity is the PictureCallback passed last.
            opened.takePicture(null, null, this)
        } catch (e: Exception) {
            Log.e("CameraPreviewActivity", e.toString())
            releaseCamera()
            finish()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    /**
     * The JPEG is sent with the saved address and position to the alternate contacts.
     */
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        try {
            // A null JPEG is sent as an empty byte array. The file name carries the capture time
            // in milliseconds, for example capture_1700000000000.jpg.
            val photo = EventItem("capture_" + System.currentTimeMillis() + ".jpg", "image/jpeg", data ?: ByteArray(0))
            retrofitCall.sendAlert(applicationContext, sharedPreferencesManager, appFeature, photo)
        } catch (e: Exception) {
            Log.e("CameraPreviewActivity", e.toString())
        }
        releaseCamera()
        finish()
    }

    /**
     * This may run several times for one capture. After the first call camera is null, so the ?.
     * calls do nothing and only the assignment repeats.
     */
    private fun releaseCamera() {
        try {
            camera?.stopPreview()
            camera?.release()
        } catch (e: Exception) {
            Log.e("CameraPreviewActivity", e.toString())
        }
        camera = null
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }
}
