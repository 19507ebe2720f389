package app.antitheft;

/**
 * Receives the fix LocationTracker has sent: the address (or the last stored one), the
 * coordinates and the accuracy in metres.
 */
public interface LocationCallback {
    void onLocation(String address, double latitude, double longitude, float accuracy);
}
