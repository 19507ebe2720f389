// Stand-in for a Play services remote-call body (AAR-only library; see README): kind 3 logs the
// telemetry request through the client-telemetry service, then completes the result.
package components;

import android.os.IInterface;
import android.os.RemoteException;

import app.telemetry.ClientTelemetryServiceProxy;
import service.TelemetryRequest;
import tasks.AsyncResult;

public final class ActivityComponent {
    public final int kind;
    public final Object argument;

    public ActivityComponent(int kind, Object argument) {
        this.kind = kind;
        this.argument = argument;
    }

    public void accept(IInterface service, AsyncResult result) throws RemoteException {
        if (kind != 3) {
            throw new IllegalStateException("No call of kind " + kind);
        }
        ((ClientTelemetryServiceProxy) service).log((TelemetryRequest) argument);
        result.setResult(null);
    }
}
