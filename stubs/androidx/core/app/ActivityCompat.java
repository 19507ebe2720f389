// Stand-in for androidx.core.app.ActivityCompat (AAR-only library; see README).
package androidx.core.app;

import android.app.Activity;

import androidx.core.content.ContextCompat;

/** Activity helpers; on this API level each is the platform call. */
public class ActivityCompat extends ContextCompat {
    protected ActivityCompat() {
    }

    /** Asks for the permissions; the answer comes to the activity's onRequestPermissionsResult. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (permission == null || permission.isEmpty()) {
                throw new IllegalArgumentException("Permission request for permissions " + java.util.Arrays.toString(permissions) + " must not contain null or empty values");
            }
        }
        // Unlike ActivityCompat, no PermissionCompatDelegate gets the request first.
        activity.requestPermissions(permissions, requestCode);
    }
}
