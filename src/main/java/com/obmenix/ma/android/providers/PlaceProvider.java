/*
 * Keeps the user's current place and an issue label in the "PLACE_PREFERENCES" SharedPreferences
 * and announces changes through two BehaviorSubjects. Each flow starts with the value stored at
 * subscription time, then follows later setPlace and setLabel calls. Place lookup falls back from
 * the stored place to the default place to Place.unknown(). getStartingLocation prefers the
 * device's last location, then a known place, then a fixed US-center point.
 */
package com.obmenix.ma.android.providers;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.obmenix.ma.android.R;
import com.obmenix.ma.android.constants.BaseLocationConstants;
import com.obmenix.ma.android.constants.BaseRequestCodes;
import com.obmenix.ma.android.location.LocationProviderAdapter;
import com.obmenix.ma.android.location.Place;
import com.obmenix.ma.android.util.LocationUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Singleton;

@Singleton
public class PlaceProvider {

	private final Context context;
	private final LocationProviderAdapter locationAdapter;
	/**
	 * The subjects start empty; the flow getters prepend the stored value, so a subscriber sees
	 * something even before the first push.
	 */
	private final BehaviorSubject<Place> placeFlow;
	private final BehaviorSubject<String> labelFlow;
	private Place defaultPlace;

	public PlaceProvider(Context context, LocationProviderAdapter locationAdapter) {
		this.context = context;
		this.locationAdapter = locationAdapter;
		placeFlow = BehaviorSubject.create();
		labelFlow = BehaviorSubject.create();
	}

	public enum Key {
		Issues(BaseRequestCodes.PLACE_PICKER_ISSUE_REQUEST),
		Community(BaseRequestCodes.PLACE_PICKER_COMMUNITY_REQUEST);

		private final int intentCode;

		Key(int intentCode) {
			this.intentCode = intentCode;
		}

		/**
		 * Maps a request code back to a key. REQUEST_ISSUES_PLACE and PLACE_PICKER_ISSUE_REQUEST
		 * both give Issues, and any other code gives Community.
		 */
		public static Key fromCode(int intentCode) {
			switch(intentCode) {
				case BaseRequestCodes.REQUEST_ISSUES_PLACE: return Key.Issues;
				case BaseRequestCodes.PLACE_PICKER_ISSUE_REQUEST: return Key.Issues;
				default:   return Key.Community;
			}
		}
	}

	public LatLng getStartingLocation() {
		Location cached = locationAdapter.getLastLocationIfAvailable();
		if (cached != null) {
			return LocationUtils.INSTANCE.latLng(cached);
		} else if (!getPlace().isUnknown()) {
			return getPlace().getPlaceLatLng();
		} else {
			return BaseLocationConstants.US_CENTER_LATLNG;
		}
	}

	public Observable<Place> getPlaceFlow() {
		// defer reads the stored place when a subscriber arrives, not when this method is called.
		// After that value, the BehaviorSubject replays its latest push, if any, so a subscriber
		// can receive two places in a row.
		return Observable.defer(() -> Observable.just(getPlace())).concatWith(placeFlow);
	}

	public Observable<String> getLabelFlow() {
		return Observable.defer(() -> Observable.just(getStoredLabel())).concatWith(labelFlow);
	}

	public void setDefaultPlace(Place place) {
		this.defaultPlace = place;
	}

	/**
	 * Unlike getPlace, this fills in and keeps Place.unknown() when no default was set.
	 */
	public Place getDefaultPlace() {
		if (defaultPlace == null) {
			defaultPlace = Place.unknown();
		}
		return defaultPlace;
	}

	public Place getPlace() {
		Place place = getStoredPlace();
		if (place == null) {
			// A stored place wins over the default. savePlace sets PLACE_AVAILABLE and nothing in
			// this class clears it, so once any place is saved the default is no longer returned
			// here.
			place = defaultPlace;
		}
		if (place == null) {
			place = Place.unknown();
		}
		return place;
	}

	public void setPlace(Place place) {
		if (place != null) {
			Place currentPlace = getPlace();
			// Subscribers hear only of a different place, but the place is saved every time. The
			// push runs before the save, so a subscriber that calls getPlace synchronously still
			// reads the old stored place. A null place is ignored entirely.
			if (!place.equals(currentPlace)) {
				onNext(place);
			}
			savePlace(place);
		}
	}

	public void setLabel(String label) {
		// Unlike setPlace, the label is pushed even when it is unchanged.
		saveLabel(label);
		onNextLabel(label);
	}

	public void saveLabel(final String label) {
		SharedPreferences prefs = context.getSharedPreferences("PLACE_PREFERENCES", Context.MODE_PRIVATE);
		prefs.edit()
				.putString("ISSUE_LABEL", label)
				.putBoolean("ISSUE_LABEL_AVAILABLE", true)
				.apply();
	}

	public void savePlace(Place place) {
		SharedPreferences prefs = context.getSharedPreferences("PLACE_PREFERENCES", Context.MODE_PRIVATE);
		// The coordinates are stored as floats, so a place read back from storage may differ
		// slightly from the one passed in and fail the equality check in setPlace. The name is
		// read with R.string.nearby as the default-name argument.
		prefs.edit()
				.putFloat("PLACE_LAT", (float) place.getPlaceLat())
				.putFloat("PLACE_LNG", (float) place.getPlaceLng())
				.putString("PLACE_NAME", place.getName(context.getString(R.string.nearby)))
				.putBoolean("PLACE_AVAILABLE", true)
				.apply();
	}

	//region private

	private void onNext(Place place) {
		placeFlow.onNext(place);
	}

	private void onNextLabel(String label) {
		labelFlow.onNext(label);
	}

	private String getStoredLabel() {
		return getStoredLabel("ISSUE_LABEL_AVAILABLE", "ISSUE_LABEL");
	}

	private String getStoredLabel(String keyAvailable, String keyName) {
		// Returns an empty string until a label has been saved under the availability flag.
		String label = "";
		SharedPreferences prefs = context.getSharedPreferences("PLACE_PREFERENCES", Context.MODE_PRIVATE);
		if (prefs.getBoolean(keyAvailable, false)) {
			label = prefs.getString(keyName, "");
		}
		return label;
	}

	private Place getStoredPlace() {
		Place place = null;
		SharedPreferences prefs = context.getSharedPreferences("PLACE_PREFERENCES", Context.MODE_PRIVATE);
		if (prefs.getBoolean("PLACE_AVAILABLE", false)) {
			double lat = prefs.getFloat("PLACE_LAT", -1.0f);
			double lng = prefs.getFloat("PLACE_LNG", -1.0f);
			String name = prefs.getString("PLACE_NAME", null);
			place = new Place(name, new LatLng(lat, lng));
		}
		return place;
	}

	//endregion
}
