/*
 * Declares the activity-scoped component for IssueDetailActivity. Besides injecting the activity,
 * it hands out two fragment-level child components that can use every binding visible here,
 * including those from IssueDetailActivityModule.
 */
package com.obmenix.ma.android.dagger.issues.newDetail;

import com.obmenix.ma.android.assignment.AssignmentFragmentComponent;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.issues.newDetail.IssueDetailActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = IssueDetailActivityModule.class)
public interface IssueDetailActivityComponent {

    void inject(IssueDetailActivity issueDetailActivity);

    /**
     * Each call returns a new child component for the issue detail fragment that inherits this
     * component's bindings.
     */
    IssueDetailFragComponent issueDetailFragComponent();
    /**
     * The same for the assignment fragment, sharing this activity's bindings.
     */
    AssignmentFragmentComponent assignmentFragmentComponent();

}
