// Stand-in for a Play services measurement flag reader (AAR-only library; see README): isEnabled() reads
// the flag that allows trigger-URI uploads.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TriggerUriFlag {
    public static final AtomicBoolean TRIGGER_URIS = new AtomicBoolean(true);

    public static boolean isEnabled() {
        return TRIGGER_URIS.get();
    }
}
