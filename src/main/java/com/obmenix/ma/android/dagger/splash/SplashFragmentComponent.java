package com.obmenix.ma.android.dagger.splash;

import com.obmenix.ma.android.boot.presentation.SplashFrag;
import com.obmenix.ma.android.dagger.common.scopes.PerFragment;

import dagger.Subcomponent;

/**
 * Child of the application component for the splash fragment shown while the app boots.
 */
@PerFragment
@Subcomponent(modules = SplashFragmentModule.class)
public interface SplashFragmentComponent {
    void inject(SplashFrag splashFrag);
}
