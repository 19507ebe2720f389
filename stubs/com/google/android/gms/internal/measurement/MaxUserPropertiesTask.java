// Stand-in for a Play services measurement task (AAR-only library; see README): asks for the
// maximum number of user properties.
package com.google.android.gms.internal.measurement;

public final class MaxUserPropertiesTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final ResultFuture result;

    public MaxUserPropertiesTask(MeasurementClient client, String origin, ResultFuture result, int kind) {
        this.client = client;
        this.origin = origin;
        this.result = result;
    }

    @Override
    public void run() {
        client.service.getMaxUserProperties(origin, result);
    }
}
