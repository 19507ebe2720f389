/*
 * Tests the telemetry client against a fake Binder that Robolectric returns when the START action
 * is bound in the Play services package. sendRequest hands back an AsyncResult that completes only
 * after the main looper idles, and TelemetryService decodes the transaction to show what was sent.
 * A second request, made after binding is refused, fails instead. The second test checks
 * TelemetryServiceClient's extras, descriptor and action, and how createServiceInterface chooses
 * between a new proxy and a local interface.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.*;
import app.telemetry.*;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import service.*;
import settings.ClientConfig;
import tasks.AsyncResult;

/** sendRequest and the telemetry service client. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelemetryClientTest {
    private static final String DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService";
    private static final String ACTION = "com.google.android.gms.common.telemetry.service.START";

    /** The telemetry service in Play services: records what log() sent. */
    static class TelemetryService extends Binder {
        int code;
        int version;
        List<String> invocations;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface(DESCRIPTOR);
            this.code = code;
            version = data.readInt();
            invocations = data.createStringArrayList();
            return true;
        }
    }

    @Test
    public void sendRequestRunsTheCallAndReturnsItsPendingResult() {
        Application app = RuntimeEnvironment.getApplication();
        TelemetryService service = new TelemetryService();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "TelemetryService"), service);
        TelemetryClient client = new TelemetryClient(app, null, TelemetryClient.API, null, null);

        AsyncResult result = client.sendRequest(new TelemetryRequest(7, List.of("call")));
        // The result stays incomplete until the main looper is idled.
        assertFalse(result.isComplete());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.isComplete());
        assertNull(result.getException());
        // The call arrives as transaction code 1, carrying version 7 and the invocation list.
        assertEquals(1, service.code);
        assertEquals(7, service.version);
        assertEquals(List.of("call"), service.invocations);

        // No telemetry service to bind: the result fails.
        shadowOf(app).declareActionUnbindable(ACTION);
        AsyncResult failed = client.sendRequest(new TelemetryRequest(8, List.of("other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.getException() instanceof IllegalStateException);
        assertEquals(7, service.version);
    }

    @Test
    public void serviceClientGivesExtrasDescriptorActionAndProxy() {
        Application app = RuntimeEnvironment.getApplication();
        TelemetryServiceClient named = new TelemetryServiceClient(app, Looper.getMainLooper(), new ClientConfig(), new TelemetrySettings("Some.API"), null, null);
        TelemetryServiceClient unnamed = new TelemetryServiceClient(app, Looper.getMainLooper(), new ClientConfig(), new TelemetrySettings(null), null, null);
        // The api extra appears only when TelemetrySettings has a name; a null name gives empty
        // extras.
        assertEquals("Some.API", named.getServiceRequestExtras().getString("api"));
        assertTrue(unnamed.getServiceRequestExtras().isEmpty());
        assertEquals(DESCRIPTOR, named.getServiceDescriptor());
        assertEquals(ACTION, named.getStartServiceAction());

        // A null binder gives null. A binder with no local interface is wrapped in a new proxy
        // around it. A binder with a ClientTelemetryServiceProxy attached under DESCRIPTOR gives
        // that same object back.
        assertNull(named.createServiceInterface(null));
        Binder foreign = new Binder();
        assertTrue(named.createServiceInterface(foreign) instanceof ClientTelemetryServiceProxy);
        assertSame(foreign, named.createServiceInterface(foreign).asBinder());
        Binder local = new Binder();
        ClientTelemetryServiceProxy own = new ClientTelemetryServiceProxy(local, DESCRIPTOR, 1);
        local.attachInterface(own, DESCRIPTOR);
        assertSame(own, named.createServiceInterface(local));
    }
}
