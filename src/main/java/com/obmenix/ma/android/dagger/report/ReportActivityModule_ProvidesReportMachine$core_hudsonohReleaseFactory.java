/*
 * Supplies the ReduxMachine for ReportState and PresenterAction by pairing a reducer with an
 * effects object. The reducer and effects come from providers of the same types that the reducer
 * and effects factories in this package produce. get resolves both providers and passes them
 * through the static helper to the module, which rejects a null result.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxEffects;
import com.obmenix.ma.android.report.rxredux.ReduxReducer;
import com.obmenix.ma.android.rxbase.ReduxMachine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory implements Factory<ReduxMachine<ReportState, PresenterAction>> {
  private final ReportActivityModule module;

  /**
   * Provider for the reducer. It is read on each get call, so whether the reducer is shared
   * depends on how that provider is scoped.
   */
  private final Provider<ReduxReducer<ReportState, PresenterAction>> reducerProvider;

  private final Provider<ReduxEffects<ReportState, PresenterAction>> effectsProvider;

  public ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory(
      ReportActivityModule module,
      Provider<ReduxReducer<ReportState, PresenterAction>> reducerProvider,
      Provider<ReduxEffects<ReportState, PresenterAction>> effectsProvider) {
    this.module = module;
    this.reducerProvider = reducerProvider;
    this.effectsProvider = effectsProvider;
  }

  @Override
  public ReduxMachine<ReportState, PresenterAction> get() {
    // Resolves the reducer before the effects, which matches the module method's parameter order.
    // A failure in either provider propagates and no machine is built.
    return providesReportMachine$core_hudsonohRelease(module, reducerProvider.get(), effectsProvider.get());
  }

  public static ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory create(
      ReportActivityModule module,
      Provider<ReduxReducer<ReportState, PresenterAction>> reducerProvider,
      Provider<ReduxEffects<ReportState, PresenterAction>> effectsProvider) {
    return new ReportActivityModule_ProvidesReportMachine$core_hudsonohReleaseFactory(module, reducerProvider, effectsProvider);
  }

  /**
   * Builds the machine from given values and throws NullPointerException if the module returns
   * null.
   */
  public static ReduxMachine<ReportState, PresenterAction> providesReportMachine$core_hudsonohRelease(
      ReportActivityModule instance, ReduxReducer<ReportState, PresenterAction> reducer,
      ReduxEffects<ReportState, PresenterAction> effects) {
    return Preconditions.checkNotNullFromProvides(instance.providesReportMachine$core_hudsonohRelease(reducer, effects));
  }
}
