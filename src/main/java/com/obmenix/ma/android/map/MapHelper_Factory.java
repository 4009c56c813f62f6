/*
 * Builds MapHelper, which takes no dependencies. Each get returns a new instance, and create
 * always returns one shared factory.
 */
package com.obmenix.ma.android.map;

import dagger.internal.Factory;

public final class MapHelper_Factory implements Factory<MapHelper> {
  @Override
  public MapHelper get() {
    return newInstance();
  }

  public static MapHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapHelper newInstance() {
    return new MapHelper();
  }

  /**
   * The class-initialization holder creates the factory lazily, on the first create call.
   */
  private static final class InstanceHolder {
    private static final MapHelper_Factory INSTANCE = new MapHelper_Factory();
  }
}
