/*
 * Checks and requests the dashboard's runtime permissions in one batch through an activity-result
 * launcher, then logs the refused ones from the result map. The same instance serves the whole
 * process through SingletonComponentImpl.
 */
package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Asks for the runtime permissions the protections rely on when the dashboard opens. The activity
 * and the launcher it registered are set by the dashboard before [requestPermissions] runs.
 */
class PermissionsHelper @Inject constructor() {

    lateinit var activity: Activity
    lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Only the permissions not yet granted are asked for; with all of them granted nothing is
     * launched.
     */
    fun requestPermissions() {
        try {
            val wanted = arrayListOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE
            )
            // POST_NOTIFICATIONS exists from API 33, so older versions ask for the other five
            // only.
            if (Build.VERSION.SDK_INT >= 33) {
                wanted.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Example: with both location permissions already granted, the launch asks for camera,
            // phone state and call phone, plus notifications on API 33 and later.
            val missing = wanted.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isNotEmpty()) {
                permissionLauncher.launch(missing.toTypedArray())
            }
        } catch (e: Exception) {
            // Any failure is logged instead of thrown, including
            // UninitializedPropertyAccessException when activity or the launcher was never set.
            Log.e("requestPermissions", e.toString())
        }
    }

    /**
     * Receives the answer of the request above; each refused permission is logged under its name.
     */
    fun onPermissionsResult(result: Map<String, Boolean>) {
        // An empty map logs nothing, and granted entries are skipped.
        for ((permission, granted) in result) {
            if (!granted) {
                Log.e("requestPermissions", "$permission refused")
            }
        }
    }
}
