/*
 * Static forwarders to Kotlin's Intrinsics with the same arguments; they add no checks of their
 * own and return nothing on success.
 */
package lang;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null checks the Kotlin compiler puts in LocationTracker, under the name it calls them by;
 * both hand over to Kotlin's own Intrinsics.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        // The thrown message uses paramName, so callers pass the parameter's own name.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Throws NullPointerException when value is null. */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
