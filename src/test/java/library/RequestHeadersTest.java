/*
 * Exercises RequestHeaders in the modes its constructors choose. RequestHeaders(1) collects header
 * names and values and builds OkHttp Headers. The Trackers constructor fills eight constraint
 * entries, RequestHeaders(2) maps types to handlers, and RequestHeaders(3) holds type pairs for
 * findSubtypes. getEntries() exposes the backing list, which the tests also fill directly.
 */
package library;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.ConnectivityManager;
import connectivity.NetworkConnectionTracker;
import constraints.ConstraintWrapper;
import encoders.EntryHandler;
import java.util.List;
import network.headers.*;
import okhttp3.Headers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import registry.TypedEntry;
import trackers.*;
import trackers.Trackers;

/** The header builder, its tracker constructor and its type look-ups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestHeadersTest {
    @Test
    public void addAppendRemoveAndBuild() {
        RequestHeaders headers = new RequestHeaders(1);
        headers.addHeader("Accept", "text/plain");
        // appendHeader trims the surrounding spaces and tab, storing 42; names and values
        // alternate in one flat list.
        headers.appendHeader("X-Id", "  42 \t");
        // A name differing only in case is kept as its own entry, and the three rejected calls
        // below leave the list unchanged.
        headers.addHeader("accept", "*/*");
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("", "v"));
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("Bad Name", "v"));
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("Name", "line\nbreak"));
        assertEquals(List.of("Accept", "text/plain", "X-Id", "42", "accept", "*/*"), headers.getEntries());

        Headers built = headers.build();
        // Three pairs; lookups by name ignore case, and values() keeps insertion order.
        assertEquals(3, built.size());
        assertEquals("42", built.get("x-id"));
        assertEquals(List.of("text/plain", "*/*"), built.values("ACCEPT"));

        // Removal also ignores case and drops both accept entries.
        headers.removeHeader("ACCEPT");
        assertEquals(List.of("X-Id", "42"), headers.getEntries());

        headers.appendHeader("X-Name", " Zo\u00eb ");
        // appendHeader keeps the trimmed non-ASCII value, while addHeader rejects the same value.
        assertEquals("Zo\u00eb", headers.build().get("X-Name"));
        assertThrows(IllegalArgumentException.class, () -> headers.addHeader("X-Name", "Zo\u00eb"));
    }

    @Test
    public void trackerConstructorAndTypeLookups() {
        Application app = RuntimeEnvironment.getApplication();
        StateTracker charging = new StateTracker(app);
        StateTracker storage = new StateTracker(app);
        StateTracker network = new StateTracker(app);
        BatteryTracker battery = new BatteryTracker(app, 1);
        // Entry 0 is the first StateTracker, entry 1 is the BatteryTracker with its type 1, and
        // entry 7 is a NetworkConnectionTracker on the system ConnectivityManager.
        RequestHeaders constraints = new RequestHeaders(new Trackers(app, charging, battery, storage, network));
        assertEquals(8, constraints.getEntries().size());
        ConstraintWrapper first = (ConstraintWrapper) constraints.getEntries().get(0);
        ConstraintWrapper second = (ConstraintWrapper) constraints.getEntries().get(1);
        assertSame(charging, first.getTracker());
        assertSame(battery, second.getTracker());
        assertEquals(1, second.getType());
        assertSame(app.getSystemService(ConnectivityManager.class), ((NetworkConnectionTracker) constraints.getEntries().get(7)).getManager());

        EntryHandler handler = new EntryHandler() { };
        RequestHeaders registry = new RequestHeaders(2);
        registry.getEntries().add(new TypedEntry(CharSequence.class, handler));
        // A handler registered for CharSequence is found for its subtype String; Integer matches
        // nothing and gives null.
        assertSame(handler, registry.findByType(String.class));
        assertNull(registry.findByType(Integer.class));

        RequestHeaders pairs = new RequestHeaders(3);
        pairs.getEntries().addAll(List.of(new TypePair(Number.class, String.class),
                new TypePair(Integer.class, StringBuilder.class), new TypePair(Number.class, String.class),
                new TypePair(String.class, StringBuilder.class), new TypePair(Integer.class, Integer.class)));
        // Integer against CharSequence yields String then StringBuilder, with String only once
        // although two pairs hold it; Integer against Number yields just Number.
        assertEquals(List.of(String.class, StringBuilder.class), pairs.findSubtypes(Integer.class, CharSequence.class));
        assertEquals(List.of(Number.class), pairs.findSubtypes(Integer.class, Number.class));
    }
}
