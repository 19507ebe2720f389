/*
 * Tests MultiActionReceiver in the forms its constructors select. Around an AppMeasurementService
 * it turns measurement broadcasts into upload requests and logs unusable input. As kind 1 with a
 * BatteryTracker it sets the tracker's state from the broadcast action, and as kind 2 with a
 * Refresher it refreshes on any action. As kind 5 with a context it unregisters itself depending
 * on the ordered broadcast's result code.
 */
package library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.os.Looper;
import app.receiver.*;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import refresh.Refresher;
import trackers.BatteryTracker;

/** MultiActionReceiver kinds 0-2 and its result-code kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiActionReceiverTest {
    private static final String M = "com.google.android.gms.measurement.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void kindsReactToTheirBroadcasts() {
        AppMeasurementService measurement = new AppMeasurementService();
        MultiActionReceiver r0 = new MultiActionReceiver(measurement);
        // Two known actions come first, then an unknown one, an intent without an action and a
        // null intent; each of the last three is logged under FA instead of requesting an upload.
        r0.onReceive(app, new Intent(M + "TRIGGERS_AVAILABLE"));
        r0.onReceive(app, new Intent(M + "BATCHES_AVAILABLE"));
        r0.onReceive(app, new Intent(M + "OTHER"));
        r0.onReceive(app, new Intent());
        r0.onReceive(app, null);
        // With BATCH_NOTIFICATIONS off, a batches broadcast requests no upload, so only the two
        // earlier requests remain.
        measurement.config.set(MeasurementFlags.BATCH_NOTIFICATIONS, false);
        r0.onReceive(app, new Intent(M + "BATCHES_AVAILABLE"));
        // Idles the main looper so any work the receiver posted has run before requestedUploads is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("triggers", "batches"), measurement.requestedUploads);
        String log = ShadowLog.getLogsForTag("FA").toString();
        assertTrue(log.contains("unknown action") && log.contains("null action") && log.contains("null intent"));

        // For tracker type 0, power connected and charging set true, while discharging and
        // disconnected set false. An unrelated action keeps the last state; for example, type 1
        // stays true after BATTERY_OKAY.
        check(0, new String[]{Intent.ACTION_POWER_CONNECTED, "android.os.action.DISCHARGING", "android.os.action.CHARGING",
                Intent.ACTION_POWER_DISCONNECTED, "other"}, new Boolean[]{true, false, true, false, false});
        check(1, new String[]{Intent.ACTION_BATTERY_LOW, Intent.ACTION_BATTERY_OKAY, "other"}, new Boolean[]{false, true, true});
        check(2, new String[]{Intent.ACTION_DEVICE_STORAGE_LOW, Intent.ACTION_DEVICE_STORAGE_OK, "other"}, new Boolean[]{false, true, true});

        AtomicInteger refreshed = new AtomicInteger();
        // The counter's incrementAndGet serves as the Refresher, and one broadcast of any action
        // refreshes once.
        new MultiActionReceiver(2, (Refresher) refreshed::incrementAndGet).onReceive(app, new Intent("any"));
        assertEquals(1, refreshed.get());
    }

    private void check(int trackerType, String[] actions, Boolean[] states) {
        BatteryTracker tracker = new BatteryTracker(app, trackerType);
        // Every tracker type goes through receiver kind 1, and each assertion is labelled with its
        // action.
        MultiActionReceiver receiver = new MultiActionReceiver(1, tracker);
        for (int i = 0; i < actions.length; i++) {
            receiver.onReceive(app, new Intent(actions[i]));
            assertEquals(actions[i], states[i], tracker.getCurrentState());
        }
    }

    @Test
    public void resultKindUnregistersOnResultCodesMinusOneAndOneToFour() {
        // A new receiver for each code is registered as not exported and sent an ordered broadcast
        // with that code as its initial result; it is expected to stay registered only for 0 and
        // 5.
        for (int code : new int[]{-1, 0, 1, 2, 3, 4, 5}) {
            MultiActionReceiver receiver = new MultiActionReceiver(5, app);
            app.registerReceiver(receiver, new IntentFilter("library.RESULT"), Context.RECEIVER_NOT_EXPORTED);
            app.sendOrderedBroadcast(new Intent("library.RESULT"), null, null, null, code, null, null);
            shadowOf(Looper.getMainLooper()).idle();
            boolean registered = shadowOf(app).getRegisteredReceivers().stream()
                    .anyMatch(wrapper -> wrapper.broadcastReceiver == receiver);
            assertEquals("code " + code, code == 0 || code == 5, registered);
            if (registered) {
                // Leftover registrations are removed so they do not pile up across iterations.
                app.unregisterReceiver(receiver);
            }
        }
    }
}
