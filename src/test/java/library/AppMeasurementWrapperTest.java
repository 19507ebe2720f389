/*
 * Tests AppMeasurementWrapper against a dynamic proxy of IAppMeasurementDynamiteService handed to
 * MeasurementClient. Every proxy call first waits on a latch, so setters made before the test
 * opens it can be shown not to have reached the service while the caller carries on. Once the
 * latch is open, setters are recorded as method name plus first argument. Getters, told apart by a
 * ResultFuture last argument, are answered with a bundle built from the answers map. The test
 * checks the parsed getter results, the fallbacks when a null bundle comes back, and a reply
 * slower than the getter waits.
 */
package library;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;
import app.measurement.AppMeasurementWrapper;
import com.google.android.gms.internal.measurement.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Setters queue their task; getters return the answer given in time, else the fallback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppMeasurementWrapperTest {
    @Test
    public void settersQueueAndGettersAnswerInTimeElseFallBack() {
        // Concurrent collections, because the proxy records into and reads them off the test
        // thread while the test reads calls and changes answers.
        List<String> calls = new CopyOnWriteArrayList<>();
        Map<String, Consumer<Bundle>> answers = new ConcurrentHashMap<>();
        CountDownLatch gate = new CountDownLatch(1);
        // A one-element array, so the proxy lambda sees the delay the test sets later.
        long[] delay = {0};
        // The measurement service: records setters, answers getters from answers (none: null).
        IAppMeasurementDynamiteService service = (IAppMeasurementDynamiteService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IAppMeasurementDynamiteService.class}, (proxy, method, args) -> {
                    gate.await();
                    Thread.sleep(delay[0]);
                    Object last = args[args.length - 1];
                    if (!(last instanceof ResultFuture)) {
                        calls.add(method.getName() + " " + args[0]);
                        return null;
                    }
                    Consumer<Bundle> answer = answers.get(method.getName());
                    // A getter with no registered answer gets a null bundle, not an empty one.
                    Bundle bundle = answer == null ? null : new Bundle();
                    if (answer != null) answer.accept(bundle);
                    ((ResultFuture) last).send(bundle);
                    return null;
                });
        MeasurementClient client = new MeasurementClient(service);
        AppMeasurementWrapper measurement = new AppMeasurementWrapper(client);
        Bundle params = new Bundle();
        params.putString("k", "v");
        measurement.setUserId("u1");
        measurement.resetUserId("u1");
        measurement.logEvent("app", "open", params);
        measurement.setConditionalUserProperty("origin", "u1", params);
        measurement.setDefaultEventParameters(params);
        // The setters have returned while the latch is still closed, so they are queued rather
        // than run on the calling thread.
        assertTrue(calls.isEmpty());
        gate.countDown();

        answers.put("getUserProperties", b -> { b.putLong("a", 1L); b.putBoolean("b", true); b.putString("c", "x"); });
        answers.put("getConditionalUserProperties", b -> b.putParcelableArrayList("r", new ArrayList<>(List.of(params))));
        answers.put("getMaxUserProperties", b -> b.putInt("r", 30));
        answers.put("getSessionId", b -> b.putLong("r", 99L));
        for (String getter : List.of("getGmpAppId", "getAppInstanceId", "getCurrentScreenName", "getCurrentScreenClass")) {
            answers.put(getter, b -> b.putString("r", getter));
        }
        // The boolean under b is not in the result; only the long and string values come through.
        assertEquals(Map.of("a", 1L, "c", "x"), measurement.getUserProperties("app", "p", false));
        assertEquals(List.of(params), measurement.getConditionalUserProperties("app", "p"));
        assertEquals(30, measurement.getMaxUserProperties("app"));
        assertEquals(99L, measurement.getSessionId());
        assertEquals(List.of("getGmpAppId", "getAppInstanceId", "getCurrentScreenName", "getCurrentScreenClass"), List.of(
                measurement.getGmpAppId(), measurement.getAppInstanceId(), measurement.getCurrentScreenName(), measurement.getCurrentScreenClass()));
        // Setters reach the service in call order; logEvent is recorded by its first argument,
        // app.
        assertEquals(List.of("setUserId u1", "resetUserId u1", "logEvent app", "setConditionalUserProperty origin",
                "setDefaultEventParameters " + params), calls);

        answers.clear();
        // With a null bundle every getter falls back: an empty map, an empty list, 25 for the
        // maximum, and null for the string getters.
        assertEquals(Collections.emptyMap(), measurement.getUserProperties("app", "p", false));
        assertEquals(Collections.emptyList(), measurement.getConditionalUserProperties("app", "p"));
        assertEquals(25, measurement.getMaxUserProperties("app"));
        assertNull(measurement.getGmpAppId());
        assertNull(measurement.getCurrentScreenName());
        assertNull(measurement.getCurrentScreenClass());
        // The session-id fallback gives a different value on each call, and after these two calls
        // client.sequence reads 2.
        assertNotEquals(measurement.getSessionId(), measurement.getSessionId());
        assertEquals(2, client.sequence);

        // Later than the 50 ms the instance id waits for.
        delay[0] = 300;
        answers.put("getAppInstanceId", b -> b.putString("r", "late"));
        // The late answer is not used; the getter returns null after its wait.
        assertNull(measurement.getAppInstanceId());
    }
}
