/*
 * Supplies a DisplayService by calling an instance method on an IssuesFragModule object held by
 * the factory. A module instance must therefore be given at creation, unlike the Application-based
 * factories.
 */
package com.obmenix.ma.android.dagger.issues.newfeed;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssuesFragModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final IssuesFragModule module;

  public IssuesFragModule_ProvidesDisplayServiceFactory(IssuesFragModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static IssuesFragModule_ProvidesDisplayServiceFactory create(IssuesFragModule module) {
    return new IssuesFragModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(IssuesFragModule instance) {
    // The module's result passes a null check, so a null DisplayService throws instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
