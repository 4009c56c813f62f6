package com.obmenix.ma.android.base.presentation;

/**
 * A view that shows while something loads.
 */
public interface LoadingView {

    void showProgress();

    void hideProgress();
}
