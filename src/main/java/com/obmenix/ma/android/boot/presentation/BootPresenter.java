/*
 * Presenter for the boot screen that keeps no view: setView ignores its argument, and
 * configurationComplete returns the interactor's Completable unchanged. The interactor arrives
 * through the injected setter, which must run before configurationComplete is called.
 */
package com.obmenix.ma.android.boot.presentation;

import com.obmenix.ma.android.base.presentation.BasePresenter;
import com.obmenix.ma.android.boot.domain.BootApplicationInteractor;
import com.obmenix.ma.android.dagger.common.scopes.PerActivity;

import io.reactivex.Completable;

import javax.inject.Inject;

@PerActivity
public class BootPresenter extends BasePresenter<BootView> {

  private BootApplicationInteractor bootApplicationInteractor;

  @Inject
  public BootPresenter() {
  }

  @Inject
  public void setBootApplicationInteractor(BootApplicationInteractor bootApplicationInteractor) {
    this.bootApplicationInteractor = bootApplicationInteractor;
  }

  @Override
  public void setView(BootView viewInterface) {

  }

  public Completable configurationComplete(){
    return bootApplicationInteractor.configurationComplete();
  }
}
