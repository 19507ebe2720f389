package app.antitheft;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The app's preference store: one SharedPreferences file, written with apply().
 */
public final class PreferenceStore {
    public static final String PREFS_NAME = "AntiTheftPreferences";

    public final SharedPreferences sharedPreferences;

    @Inject
    public PreferenceStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Reads a flag without an instance; a missing key reads as false. */
    public static boolean readFlag(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public final String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public final void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public final void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /** Failed screen-unlock attempts, read back as "CAM_FAILED_ATTEMPTS". */
    public final void setCamFailedAttempts(int attempts) {
        sharedPreferences.edit().putInt("CAM_FAILED_ATTEMPTS", attempts).apply();
    }

    /** The SIM details the SIM-change alert compares against and reports. */
    public final void saveSimInfo(String sim1IccId, String sim2IccId, String carrierName1, String imei1,
                                  String deviceId1, String carrierName2, String imei2, String deviceId2) {
        sharedPreferences.edit()
                .putString("SIM1_ICCID", sim1IccId)
                .putString("SIM2_ICCID", sim2IccId)
                .putString("SIM1_CARRIER", carrierName1)
                .putString("SIM1_IMEI", imei1)
                .putString("SIM1_DEVICE_ID", deviceId1)
                .putString("SIM2_CARRIER", carrierName2)
                .putString("SIM2_IMEI", imei2)
                .putString("SIM2_DEVICE_ID", deviceId2)
                .apply();
    }
}
