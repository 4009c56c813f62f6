/*
 * Wraps the activity module's place picker method as a Dagger Factory; get() delegates to the
 * static providesPlacePicker with the held module.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.placepicker.PlacePickerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module for a new place picker over its activity.
 */
public final class ObmeNixActivityModule_ProvidesPlacePickerFactory implements Factory<PlacePickerService> {
  private final ObmeNixActivityModule module;

  public ObmeNixActivityModule_ProvidesPlacePickerFactory(ObmeNixActivityModule module) {
    this.module = module;
  }

  @Override
  public PlacePickerService get() {
    return providesPlacePicker(module);
  }

  public static ObmeNixActivityModule_ProvidesPlacePickerFactory create(
      ObmeNixActivityModule module) {
    return new ObmeNixActivityModule_ProvidesPlacePickerFactory(module);
  }

  public static PlacePickerService providesPlacePicker(ObmeNixActivityModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // injection fails at this call and not later.
    return Preconditions.checkNotNullFromProvides(instance.providesPlacePicker());
  }
}
