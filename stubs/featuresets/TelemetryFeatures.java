// Stand-in for Play services' client-telemetry feature set (AAR-only library; see README).
package featuresets;

import features.ServiceFeature;

public final class TelemetryFeatures {
    public static final ServiceFeature telemetryFeature = new ServiceFeature("CLIENT_TELEMETRY", 1L);
    public static final ServiceFeature[] telemetryFeatures = {telemetryFeature};
}
