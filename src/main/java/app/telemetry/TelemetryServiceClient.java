/*
 * Binds to the client telemetry service through ServiceClient. This subclass supplies the service
 * descriptor, start action, required features, minimum service version and request extras, and it
 * turns the returned binder into a ClientTelemetryServiceProxy. The constructor passes 270 and
 * both connection listeners straight to ServiceClient, keeping only the telemetry settings itself.
 */
package app.telemetry;

import settings.ClientConfig;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import features.ServiceFeature;

import connection.ConnectionListener;

import service.ServiceClient;
import service.TelemetrySettings;

import featuresets.TelemetryFeatures;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetrySettings settings;

    public TelemetryServiceClient(Context context, Looper looper, ClientConfig clientConfig, TelemetrySettings telemetrySettings, ConnectionListener connectionListener, ConnectionListener connectionListener2) {
        super(context, looper, 270, clientConfig, connectionListener, connectionListener2);
        this.settings = telemetrySettings;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetrySettings telemetrySettings = this.settings;
        // getClass serves only as a null check on settings. The bundle carries "api" only when
        // apiName is non-null and is otherwise empty.
        telemetrySettings.getClass();
        Bundle bundle = new Bundle();
        String str = telemetrySettings.apiName;
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean requiresService() {
        return true;
    }

    @Override
    public final ServiceFeature[] getFeatures() {
        return TelemetryFeatures.telemetryFeatures;
    }

    @Override
    public final int getMinServiceVersion() {
        return 203400000;
    }

    /**
     * A null binder yields null. A binder whose local interface for this descriptor is already a
     * ClientTelemetryServiceProxy is reused as is. Any other binder is wrapped in a new proxy
     * built with the same descriptor.
     */
    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        IInterface clientTelemetryServiceProxy;
        if (iBinder == null) {
            clientTelemetryServiceProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof ClientTelemetryServiceProxy) {
                clientTelemetryServiceProxy = (ClientTelemetryServiceProxy) queryLocalInterface;
            } else {
                clientTelemetryServiceProxy = new ClientTelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
            }
        }
        return clientTelemetryServiceProxy;
    }
}
