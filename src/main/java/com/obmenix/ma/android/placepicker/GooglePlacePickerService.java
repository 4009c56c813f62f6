package com.obmenix.ma.android.placepicker;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.widget.BasicPlaceAutocomplete;
import com.obmenix.ma.android.location.Place;

/**
 * Picks a place with the Google Places autocomplete screen.
 */
public class GooglePlacePickerService implements PlacePickerService {

    private final Activity activity;
    /**
     * Hint for the search field. The autocomplete screen of this Places version shows its own
     * hint and takes none.
     */
    private final int hintResId;

    public GooglePlacePickerService(Activity activity, int hintResId) {
        this.activity = activity;
        this.hintResId = hintResId;
    }

    /**
     * Results are searched first around currentLocation, when there is one. Fails when the Places
     * SDK has not been initialized.
     */
    @Override
    public Intent getIntent(LatLng currentLocation) throws PlacePickerException {
        BasicPlaceAutocomplete.IntentBuilder builder = new BasicPlaceAutocomplete.IntentBuilder();
        if (currentLocation != null) {
            builder.setOrigin(currentLocation);
        }
        try {
            return builder.build(activity);
        } catch (IllegalStateException e) {
            throw new PlacePickerException(e);
        }
    }

    /**
     * Null when the result holds no place.
     */
    @Override
    public Place getPlaceFromResult(Intent data, String defaultName) {
        if (data == null) {
            return null;
        }
        return Place.fromGooglePlace(BasicPlaceAutocomplete.getPlaceFromIntent(data), defaultName);
    }
}
