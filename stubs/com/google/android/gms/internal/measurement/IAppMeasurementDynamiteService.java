// Stand-in for Play services' IAppMeasurementDynamiteService (AAR-only library; see README): the
// measurement service the queued tasks call. Getters answer by sending a Bundle (value under
// "r") to the ResultFuture they are given.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface IAppMeasurementDynamiteService {
    void setUserId(String userId);

    void resetUserId(String userId);

    void setConditionalUserProperty(String origin, String userId, Bundle properties);

    void logEvent(String origin, String name, Bundle params);

    void setDefaultEventParameters(Bundle params);

    void getUserProperties(String origin, String name, boolean includeInternal, ResultFuture result);

    void getConditionalUserProperties(String origin, String name, ResultFuture result);

    void getMaxUserProperties(String origin, ResultFuture result);

    void getCurrentScreenClass(ResultFuture result);

    void getAppInstanceId(ResultFuture result);

    void getSessionId(ResultFuture result);

    void getCurrentScreenName(ResultFuture result);

    void getGmpAppId(ResultFuture result);
}
