/*
 * Declares the Dagger subcomponent that injects FilterIssuesActivity and its filter fragments,
 * using the bindings from FilterIssuesActivityModule. Every target is injected through the same
 * component, so bindings scoped as PerActivity are shared between the activity and its fragments.
 */
package com.obmenix.ma.android.issues.filter.dagger;

import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.issues.filter.FilterIssuesActivity;
import com.obmenix.ma.android.issues.filter.fragments.AssigneeFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.CategoryFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.ClosedFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.CreatedFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.DueDateFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.FilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.GeographyFilterFragment;
import com.obmenix.ma.android.issues.filter.fragments.StatusFilterFragment;

import dagger.Subcomponent;

/**
 * PerActivity scopes the component, so scoped bindings live as long as one component instance
 * does.
 */
@PerActivity
@Subcomponent(modules = {FilterIssuesActivityModule.class})
public interface FilterIssuesActivityComponent {
    // One overload per concrete type; Dagger picks the overload by the static type passed, so a
    // fragment subclass without its own overload gets only the fields known to the declared type.
    void inject(FilterIssuesActivity target);

    void inject(AssigneeFilterFragment target);

    void inject(CategoryFilterFragment target);

    void inject(ClosedFilterFragment target);

    void inject(CreatedFilterFragment target);

    void inject(DueDateFilterFragment target);

    void inject(FilterFragment target);

    void inject(GeographyFilterFragment target);

    void inject(StatusFilterFragment target);
}
