/*
 * Starts both waits in the constructor: it requests the map and, unless the fragment's view
 * already has a nonzero size, listens for the next layout pass. Each event sets its half of the
 * state and calls fireCallbackIfReady, which passes the map on only once both have happened, then
 * drops the callback.
 */
package com.obmenix.ma.android.map;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * Waits until both the map is ready and the fragment's view has been laid out (so the map has a
 * size), then hands the map to the callback once.
 */
public class OnMapAndViewReadyListener implements ViewTreeObserver.OnGlobalLayoutListener, OnMapReadyCallback {

    public interface Callback {
        void onMapReady(GoogleMap googleMap);
    }

    private final View mapView;
    private Callback callback;
    private boolean isViewReady;
    private GoogleMap googleMap;

    public OnMapAndViewReadyListener(SupportMapFragment mapFragment, Callback callback) {
        // The fragment's view must already exist when this is built; it is read once here.
        this.mapView = mapFragment.getView();
        this.callback = callback;
        // A view that already has a size needs no layout listener.
        if (mapView.getWidth() != 0 && mapView.getHeight() != 0) {
            isViewReady = true;
        } else {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        // Requested after the size check, so the view flag is already set when the map arrives.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        fireCallbackIfReady();
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so later layout passes do not call this again.
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        isViewReady = true;
        fireCallbackIfReady();
    }

    private void fireCallbackIfReady() {
        if (isViewReady && googleMap != null && callback != null) {
            callback.onMapReady(googleMap);
            // Clearing it makes every later event do nothing.
            callback = null;
        }
    }

    /**
     * Clears the callback so a map or layout event arriving afterwards calls nothing.
     */
    public void unregisterListeners() {
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        callback = null;
    }
}
