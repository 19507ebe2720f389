// Stand-in for com.google.android.gms.common.api.Status (AAR-only library; see README).
package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** A status code, its message and, for a fixable failure, the PendingIntent that fixes it. */
public final class Status {
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + ", resolution=" + resolution + "}";
    }
}
