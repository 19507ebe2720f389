/*
 * A static wrapper, callable from Java, around ActivityCompat.requestPermissions; the request code
 * comes back with the answer so the activity can tell its requests apart.
 */
package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks the system for runtime permissions; the answer reaches the activity's onRequestPermissionsResult. */
object PermissionRequester {
    @JvmStatic
    fun request(activity: Activity, permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }
}
