/*
 * Keeps one BackendStandIn server in a static field for every test in the sandbox. start()
 * launches it on first use, sets BackendUrl.PROPERTY from its base URL and clears its records on
 * every call. idleUntil() then drives the main looper until a test's condition holds.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralnetix.protect.retrofit.service.BackendUrl;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import server.BackendStandIn;

/** Starts the backend stand-in once per test sandbox and points the app's base URL at it. */
public final class TestBackend {
    private static BackendStandIn backend;

    private TestBackend() {
    }

    /** The running stand-in, with its recorded requests and customers cleared. */
    public static synchronized BackendStandIn start() {
        if (backend == null) {
            try {
                backend = BackendStandIn.start(BackendUrl.DEFAULT_PORT);
            } catch (IOException portTaken) {
                try {
                    backend = BackendStandIn.start(0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            System.setProperty(BackendUrl.PROPERTY, backend.baseUrl());
        }
        backend.clear();
        return backend;
    }

    /** Runs the main looper (where answers are handled) until done holds, failing after 5 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached within 5 s");
            }
            try {
                // The short sleep gives other threads time between rounds; a condition already
                // true after the first idle returns without sleeping.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
