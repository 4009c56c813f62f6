/*
 * Supplies a DisplayService by calling providesDisplayService on a held IssueDetailActivityModule
 * instance, so this factory needs the module object rather than any providers.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IssueDetailActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  /**
   * The module instance whose method builds the service; that method takes no inputs, so get() has
   * nothing to resolve first.
   */
  private final IssueDetailActivityModule module;

  public IssueDetailActivityModule_ProvidesDisplayServiceFactory(
      IssueDetailActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static IssueDetailActivityModule_ProvidesDisplayServiceFactory create(
      IssueDetailActivityModule module) {
    return new IssueDetailActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(IssueDetailActivityModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
