package com.obmenix.ma.android.dagger.report;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.report.DetailsStep;
import com.obmenix.ma.android.report.DuplicateIssueStep;
import com.obmenix.ma.android.report.ImageStep;
import com.obmenix.ma.android.report.LocationStep;
import com.obmenix.ma.android.report.PersonalInformationStep;
import com.obmenix.ma.android.report.RequestCategoryStep;

import dagger.Subcomponent;

/**
 * Child of the report activity graph for the report steps. Steps injected through one instance
 * share its MapHelper.
 */
@PerFragment
@Subcomponent
public interface ReportStepperComponent {
    void inject(LocationStep locationStep);

    void inject(RequestCategoryStep requestCategoryStep);

    void inject(ImageStep imageStep);

    void inject(DuplicateIssueStep duplicateIssueStep);

    void inject(DetailsStep detailsStep);

    void inject(PersonalInformationStep personalInformationStep);
}
