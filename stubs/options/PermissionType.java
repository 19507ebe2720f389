// Stand-in for Play services' Api.AbstractClientBuilder (AAR-only library; see README): builds the
// service client of an Api; kind 2 is the client-telemetry service client.
package options;

import android.content.Context;
import android.os.Looper;

import app.telemetry.TelemetryServiceClient;
import service.ServiceClient;
import service.TelemetrySettings;
import settings.ClientConfig;

public final class PermissionType {
    public final int kind;

    public PermissionType(int kind) {
        this.kind = kind;
    }

    public ServiceClient buildClient(Context context, Looper looper) {
        if (kind != 2) {
            throw new IllegalStateException("No service client of kind " + kind);
        }
        return new TelemetryServiceClient(context, looper, new ClientConfig(), new TelemetrySettings(null), null, null);
    }
}
