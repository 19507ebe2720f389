/*
 * Forwards a reverse-geocoding request unchanged to the platform Geocoder.
 */
package geocoding;

import android.location.Geocoder;

/**
 * The API 33 geocoder call LocationTracker makes only on API 33 and later, kept apart so older
 * platforms never load it.
 */
public final class GeocoderCompat {
    private GeocoderCompat() {
    }

    /** Asks for at most one address at the position; the answer goes to listener. */
    public static void getFromLocationAsync(Geocoder geocoder, double latitude, double longitude, Geocoder.GeocodeListener listener) {
        // The listener receives a list of at most one address; its error callback is used when the
        // lookup fails.
        geocoder.getFromLocation(latitude, longitude, 1, listener);
    }
}
