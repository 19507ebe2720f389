/*
 * Implements AppMeasurementInterface by turning each call into a task object handed to
 * MeasurementClient.execute. Setters and event calls pass the task over and return at once.
 * Getters give a fresh ResultFuture to the task, block in await with a per-method limit and cast
 * the outcome with castResult. When nothing usable comes back they fall back to an empty map or
 * list, 25 for the property limit, or a locally made session id. The string getters return the
 * cast value directly with no fallback.
 */
package app.measurement;

import analytics.AppMeasurementInterface;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.ConditionalPropertiesTask;
import com.google.android.gms.internal.measurement.DefaultParamsTask;
import com.google.android.gms.internal.measurement.EventTask;
import com.google.android.gms.internal.measurement.MaxUserPropertiesTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.android.gms.internal.measurement.MeasurementTask;
import com.google.android.gms.internal.measurement.ResultFuture;
import com.google.android.gms.internal.measurement.ServiceLogger;
import com.google.android.gms.internal.measurement.UserPropertiesTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementWrapper implements AppMeasurementInterface {
    /**
     * The single client all tasks are sent to, and each task also receives it as its first
     * argument.
     */
    public final MeasurementClient measurementApi;

    public AppMeasurementWrapper(MeasurementClient measurementClient) {
        this.measurementApi = measurementClient;
    }

    @Override
    public final void setUserId(String userId) {
        MeasurementClient client = this.measurementApi;
        // ServiceLogger mode 1 here and mode 2 in resetUserId distinguish setting from resetting.
        // Both pass the userId argument the same way.
        client.execute(new ServiceLogger(client, userId, 1));
    }

    @Override
    public final void resetUserId(String userId) {
        MeasurementClient client = this.measurementApi;
        client.execute(new ServiceLogger(client, userId, 2));
    }

    @Override
    public final void setConditionalUserProperty(String origin, String userId, Bundle properties) {
        MeasurementClient client = this.measurementApi;
        // EventTask mode 1 here and 0 in logEvent select between the conditional property call and
        // plain event logging, with the same argument layout.
        client.execute(new EventTask(client, origin, userId, properties, 1));
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        MeasurementClient client = this.measurementApi;
        client.execute(new EventTask(client, str, str2, bundle, 0));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        MeasurementClient client = this.measurementApi;
        // Each getter creates its own future, so concurrent calls never share a result slot.
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new UserPropertiesTask(client, str, str2, z, resultFuture));
        // Waits up to 5000 for the bundle. A null or empty result gives an immutable empty map.
        Bundle bundle = (Bundle) resultFuture.await(5000L);
        Map emptyMap;
        if (bundle == null || bundle.size() == 0) {
            emptyMap = Collections.emptyMap();
        } else {
            HashMap hashMap = new HashMap(bundle.size());
            for (Object obj : bundle.keySet()) {
                Object obj2 = bundle.get((String) obj);
                // Only Double, Long and String values are kept. For example, {a=1L, b=true, c="x"}
                // yields {a=1L, c="x"}, and the Boolean is dropped.
                if ((obj2 instanceof Double) || (obj2 instanceof Long) || (obj2 instanceof String)) {
                    hashMap.put((String) obj, obj2);
                }
            }
            emptyMap = hashMap;
        }
        return emptyMap;
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new ConditionalPropertiesTask(client, str, str2, resultFuture));
        List list = (List) ResultFuture.castResult(resultFuture.await(5000L), List.class);
        // A null result becomes an immutable empty list rather than being passed on to the caller.
        if (list == null) {
            list = Collections.emptyList();
        }
        return list;
    }

    @Override
    public final String getAppInstanceId() {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        // MeasurementTask codes used in this class are 1 for the app instance id, 4 for the app
        // id, 2 for the session id, 3 for the screen name and 0 for the screen class. This getter
        // waits only 50, the shortest limit here.
        client.execute(new MeasurementTask(client, resultFuture, 1));
        return (String) ResultFuture.castResult(resultFuture.await(50L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new MeasurementTask(client, resultFuture, 4));
        return (String) ResultFuture.castResult(resultFuture.await(500L), String.class);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new MaxUserPropertiesTask(client, str, resultFuture, 1));
        // Waits up to 10000, the longest limit in this class. With no answer, 25 is returned.
        Integer num = (Integer) ResultFuture.castResult(resultFuture.await(10000L), Integer.class);
        if (num == null) {
            return 25;
        }
        return num.intValue();
    }

    @Override
    public final long getSessionId() {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new MeasurementTask(client, resultFuture, 2));
        Long l = (Long) ResultFuture.castResult(resultFuture.await(500L), Long.class);
        if (l == null) {
            // No id from the service: derive one locally
            long nanoTime = System.nanoTime();
            // The explicit getClass acts as a null check on clock, throwing NullPointerException
            // if it is absent. The clock's value is not otherwise read.
            client.clock.getClass();
            nanoTime ^= System.currentTimeMillis();
            Random random = new Random(nanoTime);
            int i = client.sequence + 1;
            client.sequence = i;
            return random.nextLong() + ((long) i);
        }
        return l.longValue();
    }

    @Override
    public final String getCurrentScreenName() {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new MeasurementTask(client, resultFuture, 3));
        return (String) ResultFuture.castResult(resultFuture.await(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        MeasurementClient client = this.measurementApi;
        ResultFuture resultFuture = new ResultFuture();
        client.execute(new MeasurementTask(client, resultFuture, 0));
        return (String) ResultFuture.castResult(resultFuture.await(500L), String.class);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        MeasurementClient client = this.measurementApi;
        // DefaultParamsTask mode 0, which is fire-and-forget like the other setters.
        client.execute(new DefaultParamsTask(client, bundle, 0));
    }
}
