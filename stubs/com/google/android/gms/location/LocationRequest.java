// Stand-in for com.google.android.gms.location.LocationRequest (AAR-only library; see README).
package com.google.android.gms.location;

/** What location updates are wanted; the settings check reads only its priority. */
public final class LocationRequest {
    private final int priority;

    private LocationRequest(Builder builder) {
        // Only the priority is kept; the builder's interval, delay, distance and wait settings are
        // dropped, where the library's request holds and returns them.
        priority = builder.priority;
    }

    public int getPriority() {
        return priority;
    }

    public static final class Builder {
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        private final long intervalMillis;
        private long minUpdateIntervalMillis = -1;
        private long maxUpdateDelayMillis;
        private float minUpdateDistanceMeters;
        private boolean waitForAccurateLocation = true;

        public Builder(long intervalMillis) {
            if (intervalMillis < 0) {
                throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            }
            this.intervalMillis = intervalMillis;
        }

        public Builder(int priority, long intervalMillis) {
            this(intervalMillis);
            this.priority = priority;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            // No range check, unlike the library's setter.
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public Builder setMaxUpdateDelayMillis(long maxUpdateDelayMillis) {
            this.maxUpdateDelayMillis = maxUpdateDelayMillis;
            return this;
        }

        public Builder setMinUpdateDistanceMeters(float minUpdateDistanceMeters) {
            this.minUpdateDistanceMeters = minUpdateDistanceMeters;
            return this;
        }

        public Builder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            this.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(this);
        }
    }
}
