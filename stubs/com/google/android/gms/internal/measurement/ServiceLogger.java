// Stand-in for a Play services measurement task (AAR-only library; see README): kind 1 sets the
// user id, kind 2 resets it.
package com.google.android.gms.internal.measurement;

public final class ServiceLogger implements Runnable {
    private final MeasurementClient client;
    private final String userId;
    private final int kind;

    public ServiceLogger(MeasurementClient client, String userId, int kind) {
        this.client = client;
        this.userId = userId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            client.service.setUserId(userId);
        } else {
            client.service.resetUserId(userId);
        }
    }
}
