/*
 * Represents a place as a name, a latitude/longitude pair, an optional attribution and two flags,
 * and lets it pass between Android components as a Parcelable. Factory methods build places from
 * Google Places results or from LatLng or Location values, or produce an unknown placeholder.
 * Display code reads getName, which falls back to rounded coordinates when no name is set.
 * Equality compares names exactly but coordinates only by proximity through LocationUtils, which
 * is why hashCode uses the name alone.
 */
package com.obmenix.ma.android.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.obmenix.ma.android.constants.BaseLocationConstants;
import com.obmenix.ma.android.util.LocationUtils;
import com.obmenix.ma.android.util.ObjectUtil;
import com.obmenix.ma.android.util.StringUtils;

/*
 * A named location with coordinates and optional attribution.
 */
public class Place implements Parcelable {


    /**
     * Android calls createFromParcel to rebuild a Place from the fields that writeToParcel wrote.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
    private String name;
    private double placeLat;
    private double placeLng;
    private boolean shouldReload = false;
    private String attribution;
    private boolean unknown = false;

    public Place() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: name, shouldReload as a
     * byte, latitude, longitude, attribution; the unknown flag is not in the parcel, so it reads
     * back as false.
     */
    private Place(Parcel in) {
        name = in.readString();
        shouldReload = in.readByte() != 0;
        placeLat = in.readDouble();
        placeLng = in.readDouble();
        attribution = in.readString();
    }

    public Place(String name, LatLng latLng, String attribution) {
        this.setName(name);
        this.setCoordinates(latLng);
        this.setAttribution(attribution);
    }

    /**
     * Returns the place used as the default location
     *
     * @return the place
     */
    public static Place defaultPlace() {
        return new Place("", BaseLocationConstants.NEW_HAVEN_LATLNG);
    }

    public Place(String name, LatLng latLng) {
        this(name, latLng, null);
    }

    private void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    public String getAttribution() {
        return StringUtils.defaultString(this.attribution);
    }


    public static Place fromGooglePlace(com.google.android.libraries.places.api.model.Place place, String defaultName) {
        if (place == null) {
            return null;
        }

        String name;


        // Uses the formatted address as the name when there is one, and the caller's defaultName
        // otherwise.
        if (place.getFormattedAddress() != null) {
            name = place.getFormattedAddress().toString();
        }
        else {
            name = defaultName;
        }

        // Multiple attribution strings are merged into one, separated by newlines.
        return new Place(name, place.getLocation(), StringUtils.join(place.getAttributions(), "\n"));
    }

    public Place(String name, Location location) {
        this(name, new LatLng(location.getLatitude(), location.getLongitude()));
    }

    public static Place unknown() {
        // The coordinates keep their default 0,0 and the name stays null, so getName() on this
        // placeholder returns the formatted zero coordinates.
        Place place = new Place();
        place.setUnknown(true);
        return place;
    }

    public static Place from(LatLng latLng) {
        if (latLng == null) {
            return unknown();
        }
        // A null name means getName() will show the coordinates instead.
        return new Place(null, latLng);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The boolean is written as a single byte, 1 for true and 0 for false, and is read back by
        // testing for nonzero.
        dest.writeByte((byte) (shouldReload ? 1 : 0));
        dest.writeDouble(getPlaceLat());
        dest.writeDouble(getPlaceLng());
        dest.writeString(attribution);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUnknown(boolean unknown) {
        this.unknown = unknown;
    }

    public boolean isUnknown() {
        return unknown;
    }

    public boolean hasName() {
        return StringUtils.isNotBlank(name);
    }

    /**
     * gets name, or the formatted coordinates if the name is blank.
     *
     * @return name
     */
    public String getName() {
        if (StringUtils.isBlank(name)) {
            // For latitude 41.30812 and longitude -72.92816 this gives "41.3081,-72.9282", rounded
            // to four decimals.
            return coordinates();
        }
        return name;
    }

    private String coordinates() {
        return String.format("%.4f,%.4f", getPlaceLat(), getPlaceLng());
    }


    public String getName(String defaultName) {
        // Only null triggers the default here, unlike getName(), so an empty or blank name is
        // returned as is.
        return name != null ? name : defaultName;
    }


    public void setName(String name) {
        this.name = name;
    }

    /**
     * gets Latitude if the place has been initialized.
     *
     * @return placeLat
     */
    public double getPlaceLat() {
        return placeLat;
    }

    public LatLng getPlaceLatLng() {
        return new LatLng(getPlaceLat(), getPlaceLng());
    }

    /**
     * gets Longitude if the place has been initialized.
     *
     * @return placeLng
     */
    public double getPlaceLng() {
        return placeLng;
    }

    public String getPoint() {
        // Unlike the getName fallback, this keeps full double precision, e.g.
        // "41.30812,-72.92816".
        return placeLat + "," + placeLng;
    }

    /**
     * latLng must not be null; both coordinates are copied out, so the place keeps no reference to
     * it.
     */
    public void setCoordinates(LatLng latLng) {
        this.placeLat = latLng.latitude;
        this.placeLng = latLng.longitude;
    }


    @Override
    public String toString() {
        return "Place [name=" + name + ", placeLat=" + getPlaceLat() + ", placeLng=" + getPlaceLng() + "]";
    }

    public boolean isNear(Place other) {
        // 10 is the threshold passed to LocationUtils.within, in that method's units; other must
        // not be null.
        return LocationUtils.INSTANCE.within(this.getPlaceLatLng(), other.getPlaceLatLng(), 10);
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        Place other = (Place) obj;
        if (!ObjectUtil.equals(name, other.name)) {
            return false;
        }
        // Coordinates need only fall within the isNear threshold, so two places with the same name
        // and slightly different positions are equal.
        if (!isNear(other)) {
            return false;
        }

        return true;
    }

    /**
     * Uses the name only, since equal places need only have near coordinates.
     */
    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    public boolean getShouldReload() {
        return shouldReload;
    }

    public void setShouldReload(boolean shouldReload) {
        this.shouldReload = shouldReload;
    }


    public enum SearchFlavor {
        Home, Nearby, Explicit
    }

}
