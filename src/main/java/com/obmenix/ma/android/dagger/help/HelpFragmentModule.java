package com.obmenix.ma.android.dagger.help;

import dagger.Module;

/**
 * Help reads only bindings of the parent graph, so this module adds none.
 */
@Module
public class HelpFragmentModule {
}
