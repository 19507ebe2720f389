// Stand-in for Play services' GoogleApi (AAR-only library; see README): runs API calls against
// the API's service client and hands back each call's pending result.
package client;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.RemoteException;

import api.ApiInfo;
import apicall.RemoteCall;
import features.ServiceFeature;
import service.ServiceClient;
import tasks.AsyncResult;

public abstract class BaseApiClient {
    public final Context context;
    public final Activity activity;
    public final ApiInfo api;
    private final ConnectionHandler connectionHandler;
    private final ConnectionFailureHandler connectionFailureHandler;

    public BaseApiClient(Context context, Activity activity, ApiInfo api, ConnectionHandler connectionHandler, ConnectionFailureHandler connectionFailureHandler) {
        this.context = context;
        this.activity = activity;
        this.api = api;
        this.connectionHandler = connectionHandler;
        this.connectionFailureHandler = connectionFailureHandler;
    }

    /**
     * Connects the API's service client and runs the call once it is connected; the result stays
     * pending until then. method is Play services' method key (0 read, 1 write, 2 best-effort
     * write); a failed call is not retried.
     */
    public final AsyncResult execute(int method, RemoteCall call) {
        AsyncResult result = new AsyncResult();
        ServiceClient client = api.clientBuilder.buildClient(context, Looper.getMainLooper());
        client.connect(() -> {
            if (connectionHandler != null) {
                connectionHandler.onConnected();
            }
            try {
                for (ServiceFeature needed : call.features) {
                    if (!offers(client.getFeatures(), needed)) {
                        throw new UnsupportedOperationException("Missing feature " + needed.name);
                    }
                }
                call.run(client, result);
            } catch (RemoteException | RuntimeException e) {
                result.setException(e);
            } finally {
                client.disconnect();
            }
        }, cause -> {
            if (connectionFailureHandler != null) {
                connectionFailureHandler.onConnectionFailed(cause);
            }
            result.setException(cause);
        });
        return result;
    }

    private static boolean offers(ServiceFeature[] offered, ServiceFeature needed) {
        for (ServiceFeature feature : offered) {
            if (feature.name.equals(needed.name) && feature.version >= needed.version) {
                return true;
            }
        }
        return false;
    }
}
