// Stand-in for com.google.android.gms.common.api.ApiException (AAR-only library; see README).
package com.google.android.gms.common.api;

/** A failed Play-services call, with its Status. */
public class ApiException extends Exception {
    protected final Status mStatus;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        mStatus = status;
    }

    public int getStatusCode() {
        return mStatus.getStatusCode();
    }
}
