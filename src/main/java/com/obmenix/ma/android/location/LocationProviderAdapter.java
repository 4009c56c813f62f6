package com.obmenix.ma.android.location;

import android.location.Location;

/**
 * Access to the device's location.
 */
public interface LocationProviderAdapter {
    /**
     * The last known location, or null when there is none or it may not be read.
     */
    Location getLastLocationIfAvailable();
}
