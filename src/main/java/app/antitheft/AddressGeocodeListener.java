package app.antitheft;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Answer of the API 33 geocoder for LocationTracker: builds the same address line as the blocking
 * lookup into the tracker's holder and sends it; with no result it sends "", so sendLocation falls
 * back to the stored ADDRESS.
 */
public final class AddressGeocodeListener implements Geocoder.GeocodeListener {
    public final Ref.ObjectRef<String> addressHolder;
    public final LocationTracker tracker;

    public AddressGeocodeListener(Ref.ObjectRef<String> addressHolder, LocationTracker tracker) {
        this.addressHolder = addressHolder;
        this.tracker = tracker;
    }

    @Override
    public final void onGeocode(List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            Address address = addresses.get(0);
            addressHolder.element = address.getAddressLine(0) + ", " + address.getLocality() + ", "
                    + address.getSubAdminArea() + ", " + address.getPostalCode() + ", "
                    + address.getAdminArea() + ", " + address.getCountryName();
        }
        Log.d("Calltest", "Address isNullOrEmpty: " + addressHolder.element);
        tracker.sendLocation(addressHolder.element);
    }
}
