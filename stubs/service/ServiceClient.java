// Stand-in for Play services' GmsClient (AAR-only library; see README): binds to a service in
// Google Play services by its start action, turns the binder into the service interface and
// tells its listeners about the connection.
package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import java.util.function.Consumer;

import connection.ConnectionListener;
import features.ServiceFeature;
import settings.ClientConfig;

public abstract class ServiceClient {
    public static final String GMS_PACKAGE = "com.google.android.gms";

    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ClientConfig clientConfig;
    private final ConnectionListener connectionCallbacks;
    private final ConnectionListener failureListener;
    private ServiceConnection connection;
    private IInterface service;

    public ServiceClient(Context context, Looper looper, int serviceId, ClientConfig clientConfig, ConnectionListener connectionCallbacks, ConnectionListener failureListener) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.clientConfig = clientConfig;
        this.connectionCallbacks = connectionCallbacks;
        this.failureListener = failureListener;
    }

    public abstract Bundle getServiceRequestExtras();

    public abstract String getServiceDescriptor();

    public abstract String getStartServiceAction();

    public abstract boolean requiresService();

    public abstract ServiceFeature[] getFeatures();

    public abstract int getMinServiceVersion();

    public abstract IInterface createServiceInterface(IBinder iBinder);

    /** Binds to the service; onConnected runs once its interface is known, onFailure otherwise. */
    public void connect(Runnable onConnected, Consumer<Exception> onFailure) {
        Intent intent = new Intent(getStartServiceAction()).setPackage(GMS_PACKAGE);
        intent.putExtras(getServiceRequestExtras());
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The bound binder goes straight into createServiceInterface in this stub, whereas
                // GmsClient treats it as a service broker and asks it for the service with a
                // request that carries serviceId, the extras, the features and the account.
                service = createServiceInterface(binder);
                if (service == null) {
                    fail(onFailure, new IllegalStateException("No service interface for " + getServiceDescriptor()));
                    return;
                }
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnectionChanged(true);
                }
                onConnected.run();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                if (connectionCallbacks != null) {
                    connectionCallbacks.onConnectionChanged(false);
                }
            }
        };
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            fail(onFailure, new IllegalStateException("Service unavailable: " + getStartServiceAction()));
        }
    }

    private void fail(Consumer<Exception> onFailure, Exception cause) {
        disconnect();
        if (failureListener != null) {
            failureListener.onConnectionChanged(false);
        }
        onFailure.accept(cause);
    }

    public IInterface getService() {
        return service;
    }

    public void disconnect() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }
}
