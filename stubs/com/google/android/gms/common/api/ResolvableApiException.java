// Stand-in for com.google.android.gms.common.api.ResolvableApiException (AAR-only library; see README).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** A failure the user can fix through the Status's resolution PendingIntent. */
public class ResolvableApiException extends ApiException {
    public ResolvableApiException(Status status) {
        super(status);
    }

    public PendingIntent getResolution() {
        return mStatus.getResolution();
    }
}
