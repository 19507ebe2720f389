// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (AAR-only library; see README).
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporting into the device log (tag "FirebaseCrashlytics"); nothing is sent anywhere. */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "userId=" + identifier);
    }

    /**
     * Only the String overload is present, whereas Firebase also takes boolean, int, long, float
     * and double values.
     */
    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + "=" + value);
    }
}
