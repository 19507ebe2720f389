// Stand-in for androidx.core.content.ContextCompat (AAR-only library; see README).
package androidx.core.content;

import android.content.Context;
import android.os.Process;

/** Context helpers; on this API level each is the platform call. */
public class ContextCompat {
    protected ContextCompat() {
    }

    /** PERMISSION_GRANTED or PERMISSION_DENIED for this process. */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
