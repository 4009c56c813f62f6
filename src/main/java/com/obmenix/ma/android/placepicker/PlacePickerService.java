/*
 * The place-picker contract: build a launch Intent around the current location, then read a Place
 * back from the returned Intent, given a default name.
 */
package com.obmenix.ma.android.placepicker;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.obmenix.ma.android.location.Place;

public interface PlacePickerService {
    Intent getIntent(LatLng currentLocation) throws PlacePickerException;

    Place getPlaceFromResult(Intent data, String defaultName);
}
