/*
 * Fills four fields of an IssueDetailsMapFrag through Dagger's MembersInjector contract. The
 * constructor, or create, keeps one provider per dependency. injectMembers then asks each provider
 * for a value and passes it to a static setter that writes the matching field. The four fields are
 * a StatusColor, a Portal, an OptionsProvider and a ViewModelProvider.Factory. Each setter is
 * public and static, so other code can set a single field without building the injector.
 */
package com.obmenix.ma.android.issues.detail.component;

import androidx.lifecycle.ViewModelProvider;

import com.sytenix.portal.Portal;
import com.obmenix.ma.android.objects.StatusColor;
import com.obmenix.ma.android.providers.OptionsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The four providers are fixed at construction and are never replaced, so one injector can fill
 * any number of fragments.
 */
public final class IssueDetailsMapFrag_MembersInjector implements MembersInjector<IssueDetailsMapFrag> {
  private final Provider<StatusColor> statusColorProvider;

  private final Provider<Portal> portalProvider;

  private final Provider<OptionsProvider> optionsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public IssueDetailsMapFrag_MembersInjector(Provider<StatusColor> statusColorProvider,
      Provider<Portal> portalProvider, Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.statusColorProvider = statusColorProvider;
    this.portalProvider = portalProvider;
    this.optionsProvider = optionsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<IssueDetailsMapFrag> create(
      Provider<StatusColor> statusColorProvider, Provider<Portal> portalProvider,
      Provider<OptionsProvider> optionsProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    // Only wraps the constructor; the provider order here must match the constructor's parameter
    // order, or values would land in the wrong fields.
    return new IssueDetailsMapFrag_MembersInjector(statusColorProvider, portalProvider, optionsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(IssueDetailsMapFrag instance) {
    // Each call asks every provider once, so injecting the same fragment again overwrites all four
    // fields; whether it gets the same objects depends on how each binding is scoped.
    injectStatusColor(instance, statusColorProvider.get());
    injectPortal(instance, portalProvider.get());
    injectOptionsProvider(instance, optionsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The field is written directly, which needs it to be visible to this package; no null check is
   * done, so a null argument is stored as is.
   */
  public static void injectStatusColor(IssueDetailsMapFrag instance, StatusColor statusColor) {
    instance.statusColor = statusColor;
  }

  public static void injectPortal(IssueDetailsMapFrag instance, Portal portal) {
    instance.portal = portal;
  }

  public static void injectOptionsProvider(IssueDetailsMapFrag instance,
      OptionsProvider optionsProvider) {
    instance.optionsProvider = optionsProvider;
  }

  public static void injectViewModelFactory(IssueDetailsMapFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
