/*
 * Builds GoogleMapOptions for a normal map that is not drawn on top and whose camera cannot be
 * scrolled, rotated or tilted by gestures. The compass is off in both variants. getStandardOptions
 * points the camera at a base location at zoom 4 and shows zoom buttons. getPreviousOptions uses a
 * caller's target and zoom and hides the zoom buttons. Each call returns a new options object.
 */
package com.obmenix.ma.android.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.obmenix.ma.android.constants.BaseLocationConstants;

public class MapOptionsFactory {

    public static GoogleMapOptions getStandardOptions() {


        CameraPosition.Builder camPositionBuilder = CameraPosition.builder();
        // Bearing 0 keeps north up, and rotate gestures are off below, so it stays that way.
        camPositionBuilder.bearing(0.0f);
        camPositionBuilder.target(BaseLocationConstants.US_CENTER_LATLNG);
        camPositionBuilder.zoom(4f);
        CameraPosition cameraPosition = camPositionBuilder.build();

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.zOrderOnTop(false);
        mapOptions.compassEnabled(false);
        mapOptions.scrollGesturesEnabled(false);
        mapOptions.rotateGesturesEnabled(false);
        mapOptions.tiltGesturesEnabled(false);
        // Zoom buttons are shown in this variant only.
        mapOptions.zoomControlsEnabled(true);
        mapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL);
        mapOptions.camera(cameraPosition);

        return mapOptions;
    }


    /**
     * Restores a given camera target and zoom, for example one saved from an earlier map.
     */
    public static GoogleMapOptions getPreviousOptions(LatLng latLng, float zoom) {

        CameraPosition.Builder camPositionBuilder = CameraPosition.builder();
        camPositionBuilder.bearing(0.0f);
        camPositionBuilder.target(latLng);
        camPositionBuilder.zoom(zoom);
        CameraPosition cameraPosition = camPositionBuilder.build();

        GoogleMapOptions mapOptions = new GoogleMapOptions();
        mapOptions.zOrderOnTop(false);
        mapOptions.compassEnabled(false);
        mapOptions.scrollGesturesEnabled(false);
        mapOptions.rotateGesturesEnabled(false);
        mapOptions.tiltGesturesEnabled(false);
        // Unlike the standard options, zoom buttons are hidden here.
        mapOptions.zoomControlsEnabled(false);
        mapOptions.mapType(GoogleMap.MAP_TYPE_NORMAL);
        mapOptions.camera(cameraPosition);

        return mapOptions;
    }
}
