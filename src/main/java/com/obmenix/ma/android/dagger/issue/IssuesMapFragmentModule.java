package com.obmenix.ma.android.dagger.issue;

import dagger.Module;

/**
 * The issues map takes its status bindings from FragmentModule and the rest from the parent graph,
 * so this module adds none.
 */
@Module
public class IssuesMapFragmentModule {
}
