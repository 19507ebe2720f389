/*
 * Receives location fixes, turns each into a readable address and passes that address, the
 * coordinates and the accuracy to a LocationCallback, also saving them in PreferenceStore. The
 * constructor starts LocationUpdateLambda on the main looper. Fixes then arrive in
 * onLocationChanged, which stores lastLocation and reverse-geocodes it. It does this
 * synchronously, or on API 33 and above through AddressGeocodeListener. sendLocation reads
 * lastLocation, so it depends on onLocationChanged having set it first. It also unregisters this
 * listener from locationManager after delivering, so one result is reported per registration when
 * that manager is set.
 */
package app.antitheft;

import permissions.PermissionHelper;

import lang.AddressHolder;
import lang.NullChecks;

import geocoding.GeocoderCompat;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.ExecutorsKt;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public final class LocationTracker implements LocationListener {
    public final Context context;
    public final LocationCallback listener;
    /**
     * Most recent fix accepted by onLocationChanged, and sendLocation reads coordinates and
     * accuracy from it. It stays null until a fix arrives while the coarse location permission
     * check passes.
     */
    public Location lastLocation;
    /**
     * Not assigned by the code here. sendLocation uses it only to unregister this listener and
     * skips that step while it is null.
     */
    public LocationManager locationManager;
    /**
     * Holds ADDRESS, LAT and LNG. The stored ADDRESS is reused when sendLocation is called with an
     * empty address.
     */
    public final PreferenceStore preferences;

    public LocationTracker(Context context, LocationCallback locationCallback, PreferenceStore sharedPreferencesManager) {
        NullChecks.checkNotNullParameter(context, "context");
        NullChecks.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        this.context = context;
        this.listener = locationCallback;
        this.preferences = sharedPreferencesManager;
        // Fields are assigned before this launch because LocationUpdateLambda receives this
        // tracker and may start running right away. It runs on the main looper, which the
        // location updates it registers are delivered on.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(ExecutorsKt.from(new Handler(Looper.getMainLooper())::post)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationUpdateLambda(this, null));
    }

    /**
     * A non-empty address is saved under ADDRESS and passed on. An empty one is replaced by the
     * previously saved ADDRESS, which is not rewritten. Both branches save LAT and LNG as decimal
     * strings, call listener.onLocation with the address, latitude, longitude and accuracy, then
     * stop updates. Any exception is only logged. Because LAT and LNG are written before the
     * callback runs, a failure in the callback still leaves the new coordinates stored.
     */
    public final void sendLocation(String address) {
        try {
            String loaded_address;
            PreferenceStore prefs;
            if (!(address.length() == 0)) {
                prefs = this.preferences;
                prefs.putString("ADDRESS", address);
                Location location = this.lastLocation;
                NullChecks.checkNotNull(location);
                prefs.putString("LAT", String.valueOf(location.getLatitude()));
                Location location2 = this.lastLocation;
                NullChecks.checkNotNull(location2);
                prefs.putString("LNG", String.valueOf(location2.getLongitude()));
                loaded_address = address;
                Location location3 = this.lastLocation;
                NullChecks.checkNotNull(location3);
                double latitude = location3.getLatitude();
                Location location4 = this.lastLocation;
                NullChecks.checkNotNull(location4);
                double longitude = location4.getLongitude();
                Log.e("onLocationReceived", "sendLocationData");
                LocationCallback locationCallback = this.listener;
                Location location5 = this.lastLocation;
                NullChecks.checkNotNull(location5);
                locationCallback.onLocation(loaded_address, latitude, longitude, location5.getAccuracy());
                LocationManager locationManager = this.locationManager;
                if (locationManager == null) {
                    return;
                }
                // Unregistering after the first delivery ends tracking, so a later fix needs
                // updates registered again.
                locationManager.removeUpdates(this);
                return;
            }
            // No address resolved: fall back to the last stored one
            prefs = this.preferences;
            loaded_address = String.valueOf(prefs.sharedPreferences.getString("ADDRESS", ""));
            Location location6 = this.lastLocation;
            NullChecks.checkNotNull(location6);
            prefs.putString("LAT", String.valueOf(location6.getLatitude()));
            Location location7 = this.lastLocation;
            NullChecks.checkNotNull(location7);
            prefs.putString("LNG", String.valueOf(location7.getLongitude()));
            Location location32 = this.lastLocation;
            NullChecks.checkNotNull(location32);
            double latitude2 = location32.getLatitude();
            Location location8 = this.lastLocation;
            NullChecks.checkNotNull(location8);
            double longitude2 = location8.getLongitude();
            Log.e("onLocationReceived", "sendLocationData");
            LocationCallback locationCallback2 = this.listener;
            Location location52 = this.lastLocation;
            NullChecks.checkNotNull(location52);
            locationCallback2.onLocation(loaded_address, latitude2, longitude2, location52.getAccuracy());
            LocationManager locationManager2 = this.locationManager;
            if (locationManager2 == null) {
                return;
            }
            locationManager2.removeUpdates(this);
        } catch (Exception e) {
            Log.e("sendLocationData", e.toString());
        }
    }

    @Override
    public final void onLocationChanged(Location location) {
        NullChecks.checkNotNullParameter(location, "location");
        Context context = this.context;
        // Fixes are ignored entirely, not even stored, unless PermissionHelper reports 0 for the
        // coarse location permission.
        if (PermissionHelper.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // Saved before geocoding because sendLocation reads coordinates from this field rather
            // than from a parameter.
            this.lastLocation = location;
            double latitude = location.getLatitude();
            Location current = this.lastLocation;
            NullChecks.checkNotNull(current);
            double longitude = current.getLongitude();
            // A mutable holder, handed to the asynchronous listener, so that path and the final
            // log line share one object.
            AddressHolder addressHolder = new AddressHolder();
            addressHolder.value = "";
            Geocoder geocoder = new Geocoder(context, Locale.getDefault());
            try {
                // The listener form of reverse geocoding exists from API 33. Older versions block
                // in getFromLocation until the geocoder answers.
                if (Build.VERSION.SDK_INT >= 33) {
                    GeocoderCompat.getFromLocationAsync(geocoder, latitude, longitude, new AddressGeocodeListener(addressHolder, this));
                } else {
                    // Asks for at most one match. A null or empty list skips delivery, so
                    // sendLocation is not called for this fix.
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (!(fromLocation == null || fromLocation.isEmpty())) {
                        Address address = (Address) fromLocation.get(0);
                        // Builds the address from the first address line, then adds locality,
                        // sub-admin area, postal code, admin area and country in that order, each
                        // after a comma and skipped when null. For example, line L, locality C, no
                        // sub-admin area, postal code P, admin area S and country N give "L, C, P,
                        // S, N".
                        addressHolder.value = address.getAddressLine(0);
                        String str = (String) addressHolder.value;
                        String locality = address.getLocality();
                        addressHolder.value = locality == null ? str : str + ", " + locality;
                        str = (String) addressHolder.value;
                        locality = address.getSubAdminArea();
                        addressHolder.value = locality == null ? str : str + ", " + locality;
                        str = (String) addressHolder.value;
                        locality = address.getPostalCode();
                        addressHolder.value = locality == null ? str : str + ", " + locality;
                        str = (String) addressHolder.value;
                        locality = address.getAdminArea();
                        addressHolder.value = locality == null ? str : str + ", " + locality;
                        str = (String) addressHolder.value;
                        locality = address.getCountryName();
                        addressHolder.value = locality == null ? str : str + ", " + locality;
                        locality = "Address isNullOrEmpty: " + addressHolder.value;
                        Log.d("Calltest", locality);
                        sendLocation((String) addressHolder.value);
                    }
                }
            } catch (IOException e) {
                // A geocoder I/O failure leaves the address empty and sends nothing for this fix,
                // so the stored values keep their previous contents.
                addressHolder.value = "";
                e.printStackTrace();
            }
            // On the API 33 path this runs right after the request is issued, so the holder may
            // still be empty here.
            StringBuilder stringBuilder = new StringBuilder("Address Calltest: ");
            stringBuilder = stringBuilder.append((String) addressHolder.value);
            Log.d("Calltest", stringBuilder.toString());
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
        // Provider on/off changes are only null-checked and do not touch any tracking state.
        NullChecks.checkNotNullParameter(provider, "provider");
    }

    @Override
    public final void onProviderEnabled(String provider) {
        NullChecks.checkNotNullParameter(provider, "provider");
    }

    /**
     * Status callback left empty.
     */
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
