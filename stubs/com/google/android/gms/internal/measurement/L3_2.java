// Stand-in for a Play services measurement flag reader (AAR-only library; see README): b() reads
// the flag that allows trigger-URI uploads.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

public final class L3_2 {
    public static final AtomicBoolean TRIGGER_URIS = new AtomicBoolean(true);

    public static boolean b() {
        return TRIGGER_URIS.get();
    }
}
