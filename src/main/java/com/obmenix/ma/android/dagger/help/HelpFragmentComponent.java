/*
 * Dagger subcomponent, scoped per fragment, that fills a HelpFrag's injected members from
 * HelpFragmentModule bindings.
 */
package com.obmenix.ma.android.dagger.help;

import com.obmenix.ma.android.dagger.common.scopes.PerFragment;
import com.obmenix.ma.android.help.HelpFrag;

import dagger.Subcomponent;

@PerFragment
@Subcomponent(modules = HelpFragmentModule.class)
public interface HelpFragmentComponent {
  void inject(HelpFrag fragment);
}
