// Stand-in for a Play services measurement task (AAR-only library; see README): asks for the user
// properties.
package com.google.android.gms.internal.measurement;

public final class UserPropertiesTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final String name;
    private final boolean includeInternal;
    private final ResultFuture result;

    public UserPropertiesTask(MeasurementClient client, String origin, String name, boolean includeInternal, ResultFuture result) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
        this.result = result;
    }

    @Override
    public void run() {
        client.service.getUserProperties(origin, name, includeInternal, result);
    }
}
