/*
 * The longitude and latitude are read by position, index 0 and then 1, from the list Gson fills. A
 * missing list, or one shorter than two, makes those getters throw.
 */
package com.obmenix.ma.android.api.objects;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A GeoJSON point: {"type": "Point", "coordinates": [longitude, latitude]}.
 */
public class GeoJsonPoint {
    @SerializedName("coordinates")
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public double getLongitude() {
        return coordinates.get(0);
    }

    public double getLatitude() {
        return coordinates.get(1);
    }
}
