// Stand-in for Play services' IClientTelemetryService proxy (AAR-only library; see README): sends
// each telemetry request one-way to the service binder.
package app.telemetry;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import service.TelemetryRequest;

public final class ClientTelemetryServiceProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;
    // Transaction code of log().
    private final int logCode;

    public ClientTelemetryServiceProxy(IBinder remote, String descriptor, int logCode) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.logCode = logCode;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public void log(TelemetryRequest request) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(descriptor);
            request.writeToParcel(data);
            remote.transact(logCode, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
