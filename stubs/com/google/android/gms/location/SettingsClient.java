// Stand-in for com.google.android.gms.location.SettingsClient (AAR-only library; see README).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Checks the device's location settings against location requests by reading the platform
 * LocationManager. A high-accuracy request needs GPS enabled; balanced and low-power requests need
 * GPS or network location; passive needs nothing. When the settings fall short the task fails with
 * a ResolvableApiException (RESOLUTION_REQUIRED) whose resolution opens the location settings
 * screen.
 */
public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && manager.isLocationEnabled();
        boolean gpsPresent = manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER);
        boolean networkPresent = manager != null && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER);
        boolean gpsUsable = enabled && gpsPresent && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkUsable = enabled && networkPresent && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        LocationSettingsStates states = new LocationSettingsStates(gpsUsable, networkUsable, gpsPresent, networkPresent);

        boolean satisfied = true;
        // Only the location requests are read, so other options of the request, such as asking for
        // Bluetooth, are ignored here, whereas Play services checks them too.
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            switch (locationRequest.getPriority()) {
                case Priority.PRIORITY_HIGH_ACCURACY:
                    satisfied &= gpsUsable;
                    break;
                case Priority.PRIORITY_PASSIVE:
                    break;
                default:
                    satisfied &= states.isLocationUsable();
                    break;
            }
        }
        if (satisfied) {
            return Tasks.forResult(new LocationSettingsResponse(states));
        }
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        PendingIntent resolution = PendingIntent.getActivity(context, 0, settings, PendingIntent.FLAG_IMMUTABLE);
        // The failure is always RESOLUTION_REQUIRED, never SETTINGS_CHANGE_UNAVAILABLE, which Play
        // services returns when the user cannot fix the settings.
        return Tasks.forException(new ResolvableApiException(
                new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "RESOLUTION_REQUIRED", resolution)));
    }
}
