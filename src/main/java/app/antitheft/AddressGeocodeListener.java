package app.antitheft;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lang.AddressHolder;

/**
 * Answer of the API 33 geocoder for LocationTracker: builds the same address line as the blocking
 * lookup (missing parts left out) into the tracker's holder and sends it; with no result it sends
 * "", so sendLocation falls back to the stored ADDRESS.
 */
public final class AddressGeocodeListener implements Geocoder.GeocodeListener {
    public final AddressHolder addressHolder;
    public final LocationTracker tracker;

    public AddressGeocodeListener(AddressHolder addressHolder, LocationTracker tracker) {
        this.addressHolder = addressHolder;
        this.tracker = tracker;
    }

    @Override
    public final void onGeocode(List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            addressHolder.value = Stream.of(address.getAddressLine(0), address.getLocality(),
                    address.getSubAdminArea(), address.getPostalCode(), address.getAdminArea(),
                    address.getCountryName()).filter(Objects::nonNull).collect(Collectors.joining(", "));
        }
        Log.d("Calltest", "Address isNullOrEmpty: " + addressHolder.value);
        tracker.sendLocation((String) addressHolder.value);
    }
}
