/*
 * Declares a fragment-scoped child component that injects an IssuesMapFrag from FragmentModule and
 * IssuesMapFragmentModule bindings, with @PerFragment bindings cached once per component instance.
 */
package com.obmenix.ma.android.dagger.issue;

import com.obmenix.ma.android.dagger.common.modules.FragmentModule;
import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.issues.IssuesMapFrag;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(
        modules = {
                FragmentModule.class,
                IssuesMapFragmentModule.class
        })
public interface IssuesMapFragmentComponent {

    // Fills the map fragment's injected fields from these modules and the parent graph.
    void inject(IssuesMapFrag issuesMapFrag);
}
