/*
 * Supplies the boot screen's splash view and gets its dependencies from a splash subcomponent of
 * the application graph.
 */
package com.obmenix.ma.android.boot.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obmenix.ma.android.base.BaseFrag;
import com.obmenix.ma.android.dagger.splash.SplashFragmentModule;
import com.obmenix.ma.android.databinding.FragSplashBinding;

/**
 * The splash shown by BootActivity while the configuration loads and the splash delay runs.
 */
public class SplashFrag extends BaseFrag {

    public static SplashFrag newInstance() {
        return new SplashFrag();
    }

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach, so the fields BaseFrag receives are set before
        // BaseFrag's own onAttach runs. Each attach builds a new splash subcomponent.
        application()
                .getApplicationComponent()
                .plus(new SplashFragmentModule())
                .inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        return FragSplashBinding.inflate(inflater, container, false).getRoot();
    }

    @Override
    public String getCanonicalStringName() {
        return "Splash";
    }
}
