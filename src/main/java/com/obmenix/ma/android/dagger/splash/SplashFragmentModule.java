package com.obmenix.ma.android.dagger.splash;

import dagger.Module;

/**
 * The splash screen needs nothing beyond the application graph, so this module adds no bindings.
 */
@Module
public class SplashFragmentModule {
}
