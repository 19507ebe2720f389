package sensors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.ralnetix.protect.anti_theft.data.services.MonitoringService;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import app.antitheft.PreferenceStore;
import server.BackendStandIn;
import testsupport.TestBackend;

/** MonitoringService's LocationTracker turns a fix into LAT/LNG/ADDRESS and sends it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationTrackingTest.OneAddressGeocoder.class)
public class LocationTrackingTest {

    /** The platform geocoder answering every position with one street address. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        @Implementation
        protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, "1 High Street");
            address.setLocality("Leeds");
            address.setCountryName("UK");
            listener.onGeocode(List.of(address));
        }
    }

    @Test
    public void fixIsSavedAndSentToBackend() throws Exception {
        BackendStandIn backend = TestBackend.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager shadowManager = shadowOf(app.getSystemService(LocationManager.class));
        shadowManager.setLocationEnabled(true);
        shadowManager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        Robolectric.buildService(MonitoringService.class).create().startCommand(0, 1);
        // The tracker registers from its coroutine on the main looper.
        TestBackend.idleUntil(() -> !shadowManager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(53.7997);
        fix.setLongitude(-1.5492);
        fix.setAccuracy(20f);
        shadowManager.simulateLocation(fix);

        SharedPreferences prefs = new PreferenceStore(app).sharedPreferences;
        TestBackend.idleUntil(() -> prefs.contains("ADDRESS"));
        assertEquals("53.7997", prefs.getString("LAT", ""));
        assertEquals("-1.5492", prefs.getString("LNG", ""));
        String address = "1 High Street, Leeds, UK";
        assertEquals(address, prefs.getString("ADDRESS", ""));
        // One fix is enough: the tracker stops listening.
        assertEquals(0, shadowManager.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());

        BackendStandIn.Recorded sms = backend.awaitRequest("api/v1/event/sms", 5000);
        assertEquals(address, sms.json().get("streetAddress").getAsString());
        assertEquals("53.7997", sms.json().get("lat").getAsString());
    }
}
