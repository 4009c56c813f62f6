package com.obmenix.ma.android.dagger.boot;

import com.obmenix.ma.android.boot.presentation.BootActivity;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;

import dagger.Subcomponent;

/**
 * Activity-scoped child graph: one presenter, display service and snackbar per boot activity.
 */
@PerActivity
@Subcomponent(modules = BootActivityModule.class)
public interface BootActivityComponent {
    void inject(BootActivity bootActivity);
}
