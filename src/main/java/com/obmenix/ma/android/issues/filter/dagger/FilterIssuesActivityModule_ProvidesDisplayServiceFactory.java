/*
 * Exposes the module's providesDisplayService method as a Dagger factory. The module instance
 * given at construction is kept and asked for a DisplayService on each get.
 */
package com.obmenix.ma.android.issues.filter.dagger;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterIssuesActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final FilterIssuesActivityModule module;

  public FilterIssuesActivityModule_ProvidesDisplayServiceFactory(FilterIssuesActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    // Calls the module's instance method on every get; no value is cached here.
    return providesDisplayService(module);
  }

  public static FilterIssuesActivityModule_ProvidesDisplayServiceFactory create(
      FilterIssuesActivityModule module) {
    return new FilterIssuesActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(FilterIssuesActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
