// Stand-in for Play services' AppMeasurementSdk surface (AAR-only library; see README): what the
// app asks of the measurement service.
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementInterface {
    void setUserId(String userId);

    void resetUserId(String userId);

    void setConditionalUserProperty(String origin, String userId, Bundle properties);

    void logEvent(String origin, String name, Bundle params);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    List getConditionalUserProperties(String origin, String name);

    String getAppInstanceId();

    String getGmpAppId();

    int getMaxUserProperties(String origin);

    long getSessionId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void setDefaultEventParameters(Bundle bundle);
}
