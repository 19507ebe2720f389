// Stand-in for Play services' TelemetryData (AAR-only library; see README): a telemetry config
// version and the method invocations logged, written into a Parcel for the service.
package service;

import android.os.Parcel;

import java.util.List;

public final class TelemetryRequest {
    public final int version;
    /**
     * These are plain strings here, while TelemetryData holds MethodInvocation objects.
     */
    public final List<String> invocations;

    public TelemetryRequest(int version, List<String> invocations) {
        this.version = version;
        this.invocations = invocations;
    }

    public void writeToParcel(Parcel parcel) {
        parcel.writeInt(version);
        parcel.writeStringList(invocations);
    }
}
