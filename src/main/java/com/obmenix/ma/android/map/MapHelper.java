/*
 * Puts a map fragment into a parent fragment's container and passes the caller's callback to an
 * OnMapAndViewReadyListener once the map fragment's view exists. initMap stores the callback, then
 * adds or replaces the fragment and runs the transaction at once. When the fragment calls back
 * through onViewCreated, a ready-listener is built from that fragment and the stored callback.
 * unregisterListeners tells the current ready-listener to unregister and clears the callback, and
 * initMap calls it first when a callback is already set.
 */
package com.obmenix.ma.android.map;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.obmenix.ma.android.dagger.common.scopes.PerFragment;

import javax.inject.Inject;

@PerFragment
public class MapHelper implements EnhancedMapFragment.Callback {

    /**
     * Callback handed to each new ready-listener. It is null before initMap and after
     * unregisterListeners.
     */
    private OnMapAndViewReadyListener.Callback halfScreenMapListener;
    private OnMapAndViewReadyListener onMapAndViewReadyListener;


    @Inject
    public MapHelper() {
    }


    //Public methods ----------------------------------------------------------------------------->
    public SupportMapFragment initMap(Fragment fragment,
                                      OnMapAndViewReadyListener.Callback callback,
                                      int containerId,
                                      GoogleMapOptions googleMapOptions) {

        // A second initMap call drops the earlier callback and listener before taking the new one.
        if (halfScreenMapListener != null) {
            unregisterListeners();
        }

        // Set before the fragment is committed, because onViewCreated reads this field when it
        // builds the ready-listener.
        this.halfScreenMapListener = callback;

        return findOrCreateFragment(fragment, containerId, googleMapOptions);
    }
    //<-------------------------------------------------------------------------------------------


    /**
     * Creates the map fragment
     */
    private EnhancedMapFragment findOrCreateFragment(Fragment fragment,
                                                     int containerId,
                                                     GoogleMapOptions googleMapOptions) {

        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The cast expects any fragment already in the container to be an EnhancedMapFragment. Any
        // other type throws ClassCastException here.
        EnhancedMapFragment mapFragment = (EnhancedMapFragment) fragmentManager.findFragmentById(containerId);

        // A new fragment is always built, so an existing one is replaced rather than reused.
        EnhancedMapFragment newMapFragment = EnhancedMapFragment.newInstance(googleMapOptions);
        newMapFragment.setCallback(this);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (mapFragment == null) {
            ft.add(containerId, newMapFragment);
        } else {
            ft.replace(containerId, newMapFragment);
        }
        ft.commit();
        // Runs the commit right away so the returned fragment is already attached.
        fragmentManager.executePendingTransactions();

        return newMapFragment;
    }

    @Override
    public void onViewCreated(EnhancedMapFragment fragment) {
        // If unregisterListeners ran before this, the listener gets a null callback.
        onMapAndViewReadyListener = new OnMapAndViewReadyListener(fragment, halfScreenMapListener);
    }

    /**
     * Can be called before any map is set up. Only the most recent ready-listener is told to
     * unregister.
     */
    public void unregisterListeners() {
        if (onMapAndViewReadyListener != null) {
            onMapAndViewReadyListener.unregisterListeners();
        }
        halfScreenMapListener = null;
    }
}
