/*
 * Dagger subcomponent under the PerActivity scope that injects a FlagDialog using bindings from
 * FlagDialogFragmentModule.
 */
package com.obmenix.ma.android.dagger.home;

import com.obmenix.ma.android.dagger.common.scopes.PerActivity;
import com.obmenix.ma.android.issues.commentActions.FlagDialog;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = FlagDialogFragmentModule.class)
public interface FlagDialogFragmentComponent {
  void inject(FlagDialog activity);
}
