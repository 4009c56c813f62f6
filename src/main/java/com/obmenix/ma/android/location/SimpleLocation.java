/*
 * Holds an immutable, display-ready location: coordinates plus three text forms of an address.
 * fromAddress derives all three from a GeoAddress through AddressLocalizer, while
 * fromPlaceSuggestion fills in only text taken from a suggestion.
 */
package com.obmenix.ma.android.location;

import com.google.android.gms.maps.model.LatLng;

public class SimpleLocation {
    private final double lat;
    private final double lng;
    private final String address;
    private final String shortName;
    private final String mediumName;

    public SimpleLocation(double lat, double lng, String address, String shortName, String mediumName) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.shortName = shortName;
        this.mediumName = mediumName;
    }

    public static SimpleLocation fromPlaceSuggestion(PlaceSuggestion suggestion) {
        // No coordinates are taken from the suggestion, so lat and lng are 0; the primary text
        // becomes the address, the secondary text the short name, and the medium name is left
        // empty.
        return new SimpleLocation(0, 0, suggestion.getPrimary(), suggestion.getSecondary(), "");
    }


    public static SimpleLocation fromAddress(GeoAddress address) {
        double lat = address.getLatitude();
        double lng = address.getLongitude();
        // The full, medium and short forms come from the joined address lines, from locality with
        // region, and from locality alone, in that order.
        String addressStr = AddressLocalizer.getAddressString(address);
        String medium = AddressLocalizer.getAddressLocalityAndRegionString(address);
        String shortName = AddressLocalizer.getShortAddressString(address);

        return new SimpleLocation(lat, lng, addressStr, shortName, medium);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public LatLng latLng() {
        return new LatLng(lat, lng);
    }

    public String getAddress() {
        return address;
    }

    public String getShortName() {
        return shortName;
    }

    public String getMediumName() {
        return mediumName;
    }
}
