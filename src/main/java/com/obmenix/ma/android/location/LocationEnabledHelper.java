/*
 * Reports whether device location is available by checking the enabled providers for GPS or
 * network.
 */
package com.obmenix.ma.android.location;

import android.location.LocationManager;

public class LocationEnabledHelper {
    private final LocationManager locationManager;
    public LocationEnabledHelper(LocationManager lm) {
        this.locationManager = lm;
    }

    public boolean isLocationEnabled() {
        // getProviders(true) lists only enabled providers, so any GPS or network match means
        // location is on.
        for (final String provider : locationManager.getProviders(true)) {
            if (provider.equalsIgnoreCase(LocationManager.GPS_PROVIDER) || provider.equalsIgnoreCase(LocationManager.NETWORK_PROVIDER)) {
                return true;
            }
        }
        return false;
    }


}
