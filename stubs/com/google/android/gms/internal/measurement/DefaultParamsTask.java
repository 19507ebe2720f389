// Stand-in for a Play services measurement task (AAR-only library; see README): sets the default
// event parameters.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class DefaultParamsTask implements Runnable {
    private final MeasurementClient client;
    private final Bundle bundle;

    public DefaultParamsTask(MeasurementClient client, Bundle bundle, int kind) {
        this.client = client;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        client.service.setDefaultEventParameters(bundle);
    }
}
