/*
 * Activity-scoped subcomponent that injects ReportActivity using ReportActivityModule. It also
 * exposes a child ReportStepperComponent, which inherits this graph.
 */
package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.report.ReportActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ReportActivityModule.class)
public interface ReportActivityComponent {

    ReportStepperComponent reportStepperComponent();

    void inject(ReportActivity reportActivity);
}
