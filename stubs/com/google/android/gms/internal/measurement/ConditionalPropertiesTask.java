// Stand-in for a Play services measurement task (AAR-only library; see README): asks for the
// conditional user properties.
package com.google.android.gms.internal.measurement;

public final class ConditionalPropertiesTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final String name;
    private final ResultFuture result;

    public ConditionalPropertiesTask(MeasurementClient client, String origin, String name, ResultFuture result) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.result = result;
    }

    @Override
    public void run() {
        client.service.getConditionalUserProperties(origin, name, result);
    }
}
