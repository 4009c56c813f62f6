/*
 * Holds location-related constants shared across the app.
 */
package com.obmenix.ma.android.location;

public class LocationConstants {
    public final static float ZOOM_OVERVIEW = 4;
}
