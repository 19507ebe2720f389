// Stand-in for a Play services measurement task (AAR-only library; see README): kind 0 screen
// class, 1 app instance id, 2 session id, 3 screen name, 4 GMP app id.
package com.google.android.gms.internal.measurement;

public final class MeasurementTask implements Runnable {
    private final MeasurementClient client;
    private final ResultFuture result;
    private final int kind;

    public MeasurementTask(MeasurementClient client, ResultFuture result, int kind) {
        this.client = client;
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                client.service.getCurrentScreenClass(result);
                break;
            case 1:
                client.service.getAppInstanceId(result);
                break;
            case 2:
                client.service.getSessionId(result);
                break;
            case 3:
                client.service.getCurrentScreenName(result);
                break;
            default:
                client.service.getGmpAppId(result);
                break;
        }
    }
}
