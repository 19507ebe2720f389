// Stand-in for Play services' TelemetryLoggingOptions (AAR-only library; see README): the API name
// sent with a telemetry connection, or null.
package service;

public final class TelemetrySettings {
    public final String apiName;

    public TelemetrySettings(String apiName) {
        this.apiName = apiName;
    }
}
