package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.ObmenixActivity;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.issues.commentActions.FlagDialog;

import dagger.Subcomponent;

/**
 * FlagDialog can also be injected here, from ObmeNixActivityModule bindings rather than
 * FlagDialogFragmentModule's.
 */
@PerActivity
@Subcomponent(modules = ObmeNixActivityModule.class)
public interface ObmeNixActivityComponent {
  void inject(ObmenixActivity activity);
  void inject(FlagDialog activity);
}
