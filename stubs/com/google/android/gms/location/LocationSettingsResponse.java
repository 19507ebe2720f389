// Stand-in for com.google.android.gms.location.LocationSettingsResponse (AAR-only library; see README).
package com.google.android.gms.location;

/** A satisfied location settings check, with the provider states it found. */
public class LocationSettingsResponse {
    private final LocationSettingsStates locationSettingsStates;

    public LocationSettingsResponse(LocationSettingsStates locationSettingsStates) {
        this.locationSettingsStates = locationSettingsStates;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return locationSettingsStates;
    }
}
