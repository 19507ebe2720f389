// Stand-in for Play services' TaskApiCall and its builder (AAR-only library; see README): the
// call body, the service features it needs, auto-resolve and the feature version.
package apicall;

import android.os.RemoteException;

import components.ActivityComponent;
import features.ServiceFeature;
import service.ServiceClient;
import tasks.AsyncResult;

public final class RemoteCall {
    public int featureVersion;
    public ServiceFeature[] features;
    public boolean autoResolve;
    public ActivityComponent call;

    /** The builder: fields set one by one. */
    public RemoteCall() {
    }

    public RemoteCall(RemoteCall builder, ServiceFeature[] features, boolean autoResolve, int featureVersion) {
        this.call = builder.call;
        this.features = features;
        this.autoResolve = autoResolve;
        this.featureVersion = featureVersion;
    }

    public void run(ServiceClient client, AsyncResult result) throws RemoteException {
        call.accept(client.getService(), result);
    }
}
