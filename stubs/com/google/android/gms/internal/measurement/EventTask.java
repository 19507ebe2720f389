// Stand-in for a Play services measurement task (AAR-only library; see README): kind 0 logs an
// event, kind 1 sets a conditional user property.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class EventTask implements Runnable {
    private final MeasurementClient client;
    private final String origin;
    private final String name;
    private final Bundle bundle;
    private final int kind;

    public EventTask(MeasurementClient client, String origin, String name, Bundle bundle, int kind) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            client.service.logEvent(origin, name, bundle);
        } else {
            client.service.setConditionalUserProperty(origin, name, bundle);
        }
    }
}
