// Stand-in for com.google.android.gms.common.api.CommonStatusCodes (AAR-only library; see README).
package com.google.android.gms.common.api;

/** Status codes shared by Play-services APIs. */
public class CommonStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;

    protected CommonStatusCodes() {
    }
}
