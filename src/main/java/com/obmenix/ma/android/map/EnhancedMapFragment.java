package com.obmenix.ma.android.map;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that tells its callback when its view has been created.
 */
public class EnhancedMapFragment extends SupportMapFragment {

    public interface Callback {
        void onViewCreated(EnhancedMapFragment fragment);
    }

    private Callback callback;

    /**
     * The options go in the arguments under the key that SupportMapFragment reads them from.
     */
    public static EnhancedMapFragment newInstance(GoogleMapOptions options) {
        EnhancedMapFragment fragment = new EnhancedMapFragment();
        Bundle args = new Bundle();
        args.putParcelable("MapOptions", options);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            callback.onViewCreated(this);
        }
    }
}
