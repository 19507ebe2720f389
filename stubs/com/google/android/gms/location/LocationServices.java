// Stand-in for com.google.android.gms.location.LocationServices (AAR-only library; see README).
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

/** Entry point of the location APIs. */
public final class LocationServices {
    private LocationServices() {
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
