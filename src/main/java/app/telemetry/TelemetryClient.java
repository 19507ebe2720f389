/*
 * Client for the telemetry API. A static ApiInfo describes it, and sendRequest wraps a
 * TelemetryRequest in a RemoteCall that requires the telemetry feature. That call is run through
 * BaseApiClient.execute, which returns the AsyncResult.
 */
package app.telemetry;

import tasks.AsyncResult;

import apicall.RemoteCall;

import api.ApiInfo;

import android.content.Context;

import com.ralnetix.protect.anti_theft.presentation.view.AntiTheftDashboardActivity;

import options.PermissionType;

import flags.ConfigFlags;

import features.ServiceFeature;

import client.BaseApiClient;
import client.ConnectionFailureHandler;
import client.ConnectionHandler;

import components.ActivityComponent;

import service.TelemetryRequest;

import featuresets.TelemetryFeatures;

public final class TelemetryClient extends BaseApiClient {
    /**
     * Built once at class load and shared by every instance.
     */
    public static final ApiInfo API;

    static {
        ConfigFlags configFlags = new ConfigFlags(2);
        PermissionType permissionType = new PermissionType(2);
        ApiInfo api = new ApiInfo("ClientTelemetry.API", permissionType, configFlags);
        API = api;
    }

    public TelemetryClient(Context context, AntiTheftDashboardActivity antiTheftDashboardActivity, ApiInfo api, ConnectionHandler connectionHandler, ConnectionFailureHandler connectionFailureHandler) {
        super(context, antiTheftDashboardActivity, api, connectionHandler, connectionFailureHandler);
    }

    /**
     * The first RemoteCall only collects settings: feature version 0, auto-resolve off, the
     * telemetry feature, and ActivityComponent(3, request) as the call. A second RemoteCall is
     * built from those fields and passed to execute with code 2, and the result is returned to the
     * caller unchanged.
     */
    public final AsyncResult sendRequest(TelemetryRequest request) {
        int i = 2;
        RemoteCall builder = new RemoteCall();
        builder.featureVersion = 0;
        ServiceFeature[] featureArr = new ServiceFeature[]{TelemetryFeatures.telemetryFeature};
        builder.features = featureArr;
        builder.autoResolve = false;
        ActivityComponent activityComponent = new ActivityComponent(3, request);
        builder.call = activityComponent;
        RemoteCall remoteCall = new RemoteCall(builder, (ServiceFeature[]) builder.features, builder.autoResolve, builder.featureVersion);
        return execute(i, remoteCall);
    }
}
