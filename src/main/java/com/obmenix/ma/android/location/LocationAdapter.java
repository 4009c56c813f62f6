/*
 * Returns the most recent last known fix from the GPS and network providers, or null, without
 * asking for a new fix. It checks that fine or coarse permission is granted and location is
 * enabled, then asks each provider in turn and keeps the later fix.
 */
package com.obmenix.ma.android.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the newest last known fix of the GPS and network providers from the LocationManager.
 */
public class LocationAdapter implements LocationProviderAdapter {
    private final Context context;
    private final LocationEnabledHelper locationEnabledHelper;

    public LocationAdapter(Context context, LocationEnabledHelper locationEnabledHelper) {
        this.context = context;
        this.locationEnabledHelper = locationEnabledHelper;
    }

    @Override
    public Location getLastLocationIfAvailable() {
        // Either permission is enough; with neither, or with location switched off, null is
        // returned before the LocationManager is touched.
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!permitted || !locationEnabledHelper.isLocationEnabled()) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // Only a strictly later time replaces the kept fix, so on equal times GPS wins. Example:
        // GPS at time 1000 and network at 2000 gives the network fix.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // A provider that throws is skipped, so the other one can still supply a fix.
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // this provider may not be read or does not exist
            }
        }
        // Null when neither provider has a fix.
        return newest;
    }
}
