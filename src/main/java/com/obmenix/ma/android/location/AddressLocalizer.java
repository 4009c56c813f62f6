/*
 * Builds display strings from a GeoAddress at three levels of detail: all address lines joined,
 * locality with region, and a single short name. The private helpers append parts to a list owned
 * by the caller, so the order in which they are called sets the order of parts in the joined
 * result.
 */
package com.obmenix.ma.android.location;

import com.obmenix.ma.android.util.StringUtils;

import java.util.ArrayList;

public class AddressLocalizer {

    public static String getShortAddressString(GeoAddress address) {
        final ArrayList<String> street = new ArrayList<>();
        getAddressLocalityString(address, street);

        // With neither locality nor sub-locality set, the short form falls back to the full joined
        // address.
        if (street.isEmpty()) {
            return getAddressString(address);
        }

        return street.get(0);
    }

    /*
     * String joins all the address lines into one string
     */
    public static String getAddressString(GeoAddress address) {
        final ArrayList<String> street = new ArrayList<>();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            street.add(address.getAddressLines().get(i));
        }
        return StringUtils.join(street, ", ");
    }

    public static String getAddressLocalityAndRegionString(GeoAddress address) {
        final ArrayList<String> street = new ArrayList<>();

        getAddressLocalityString(address, street);
        getAddressAdminString(address, street);

        return StringUtils.join(street, ", ");
    }



    /**
     * Adds at most one part, using the sub-locality only when locality is null.
     */
    private static void getAddressLocalityString(GeoAddress address, ArrayList<String> street) {
        if (address.getLocality() != null) {
            street.add(address.getLocality());
        }
        else if (address.getSubLocality() != null) {
            street.add(address.getSubLocality());
        }
    }

    private static void getAddressAdminString(GeoAddress address, ArrayList<String> street) {
        if (address.getRegion() != null) {
            street.add(address.getRegion());
        }
    }
}
