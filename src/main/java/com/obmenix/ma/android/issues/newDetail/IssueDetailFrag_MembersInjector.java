/*
 * Injects three dependencies into an IssueDetailFrag: a ViewModelProvider.Factory, a StatusMap and
 * a StringRefResolver. The Providers are stored at construction and resolved in a fixed order
 * inside injectMembers, and each result is passed to a static setter that writes one field
 * directly. Unlike the activity's injector, this one injects only the fragment's own fields.
 */
package com.obmenix.ma.android.issues.newDetail;

import androidx.lifecycle.ViewModelProvider;

import com.obmenix.ma.android.objects.StatusMap;
import com.obmenix.ma.android.util.StringRefResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IssueDetailFrag_MembersInjector implements MembersInjector<IssueDetailFrag> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<StatusMap> statusMapProvider;

  private final Provider<StringRefResolver> resolverProvider;

  /**
   * The three Providers are positional and each has a different type, so a mix-up between them
   * would fail to compile.
   */
  public IssueDetailFrag_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StatusMap> statusMapProvider,
      Provider<StringRefResolver> resolverProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.statusMapProvider = statusMapProvider;
    this.resolverProvider = resolverProvider;
  }

  public static MembersInjector<IssueDetailFrag> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<StatusMap> statusMapProvider,
      Provider<StringRefResolver> resolverProvider) {
    return new IssueDetailFrag_MembersInjector(viewModelFactoryProvider, statusMapProvider, resolverProvider);
  }

  /**
   * Each Provider is queried once per call, so injecting the same fragment again replaces all
   * three fields with newly resolved values.
   */
  @Override
  public void injectMembers(IssueDetailFrag instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectStatusMap(instance, statusMapProvider.get());
    injectResolver(instance, resolverProvider.get());
  }

  public static void injectViewModelFactory(IssueDetailFrag instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectStatusMap(IssueDetailFrag instance, StatusMap statusMap) {
    instance.statusMap = statusMap;
  }

  /**
   * resolver must be reachable from this package; the setter assigns whatever it is given, null
   * included.
   */
  public static void injectResolver(IssueDetailFrag instance, StringRefResolver resolver) {
    instance.resolver = resolver;
  }
}
