/*
 * Dagger factory that returns the DisplayService made by MembershipActivityModule, which takes no
 * inputs. Each get calls the module again, and the result is checked for null.
 */
package com.obmenix.ma.android.membership.dagger;

import com.obmenix.ma.android.service.DisplayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MembershipActivityModule_ProvidesDisplayServiceFactory implements Factory<DisplayService> {
  private final MembershipActivityModule module;

  public MembershipActivityModule_ProvidesDisplayServiceFactory(MembershipActivityModule module) {
    this.module = module;
  }

  @Override
  public DisplayService get() {
    return providesDisplayService(module);
  }

  public static MembershipActivityModule_ProvidesDisplayServiceFactory create(
      MembershipActivityModule module) {
    return new MembershipActivityModule_ProvidesDisplayServiceFactory(module);
  }

  public static DisplayService providesDisplayService(MembershipActivityModule instance) {
    // A null from the module becomes a NullPointerException, not an injected null.
    return Preconditions.checkNotNullFromProvides(instance.providesDisplayService());
  }
}
