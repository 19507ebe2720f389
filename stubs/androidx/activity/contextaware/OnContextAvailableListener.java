// Stand-in for androidx.activity.contextaware.OnContextAvailableListener (AAR-only library; see README).
package androidx.activity.contextaware;

import android.content.Context;

/** Told when the activity's context is ready, before its onCreate body runs. */
public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}
