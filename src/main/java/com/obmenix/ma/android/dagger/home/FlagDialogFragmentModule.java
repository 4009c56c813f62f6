package com.obmenix.ma.android.dagger.home;

import dagger.Module;

/**
 * The flag dialog injects nothing of its own, so this module adds no bindings.
 */
@Module
public class FlagDialogFragmentModule {
}
