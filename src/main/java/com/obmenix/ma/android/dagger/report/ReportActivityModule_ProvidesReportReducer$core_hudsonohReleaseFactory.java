/*
 * Supplies the ReduxReducer for ReportState and PresenterAction from an instance method on the
 * held ReportActivityModule, which takes no dependencies.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.actions.PresenterAction;
import com.obmenix.ma.android.report.ReportState;
import com.obmenix.ma.android.report.rxredux.ReduxReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory implements Factory<ReduxReducer<ReportState, PresenterAction>> {
  private final ReportActivityModule module;

  public ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory(
      ReportActivityModule module) {
    this.module = module;
  }

  /**
   * Delegates on every call without caching, so repeated calls reach the module method each time.
   */
  @Override
  public ReduxReducer<ReportState, PresenterAction> get() {
    return providesReportReducer$core_hudsonohRelease(module);
  }

  public static ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory create(
      ReportActivityModule module) {
    return new ReportActivityModule_ProvidesReportReducer$core_hudsonohReleaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null for the reducer.
   */
  public static ReduxReducer<ReportState, PresenterAction> providesReportReducer$core_hudsonohRelease(
      ReportActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesReportReducer$core_hudsonohRelease());
  }
}
