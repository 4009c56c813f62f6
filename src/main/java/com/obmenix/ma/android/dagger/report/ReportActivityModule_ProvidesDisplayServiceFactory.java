/*
 * Supplies DisplayService by calling an instance method on a held ReportActivityModule. That
 * method takes no further dependencies.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final ReportActivityModule module;

  public ReportActivityModule_ProvidesDisplayServiceFactory(ReportActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static ReportActivityModule_ProvidesDisplayServiceFactory create(
      ReportActivityModule module) {
    return new ReportActivityModule_ProvidesDisplayServiceFactory(module);
  }

  /**
   * Delegates again on each call with no caching here, and throws NullPointerException if the
   * module returns null.
   */
  public static DisplayService providesDisplayService(ReportActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
