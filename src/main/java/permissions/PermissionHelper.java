/*
 * Forwards to ContextCompat.checkSelfPermission; the other answer, PERMISSION_DENIED (-1), means
 * the app lacks the permission.
 */
package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The permission check LocationTracker calls: 0 (PERMISSION_GRANTED) when the app holds it.
 */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
