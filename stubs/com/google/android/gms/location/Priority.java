// Stand-in for com.google.android.gms.location.Priority (AAR-only library; see README).
package com.google.android.gms.location;

/** How precise the requested locations must be. */
public final class Priority {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    /**
     * PRIORITY_LOW_POWER is absent here, unlike Play services.
     */
    public static final int PRIORITY_PASSIVE = 105;

    private Priority() {
    }
}
