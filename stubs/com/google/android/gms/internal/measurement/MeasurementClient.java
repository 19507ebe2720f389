// Stand-in for Play services' measurement SDK client (AAR-only library; see README): runs each
// queued task, in order, on its own worker thread against the measurement service.
package com.google.android.gms.internal.measurement;

import android.util.Log;

import java.time.Clock;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementClient {
    public final IAppMeasurementDynamiteService service;
    public final Clock clock = Clock.systemUTC();
    // Bumped by each locally derived session id.
    public int sequence;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public MeasurementClient(IAppMeasurementDynamiteService service) {
        this.service = service;
    }

    public void execute(Runnable task) {
        executor.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.w("MeasurementClient", "Task failed", e);
            }
        });
    }
}
