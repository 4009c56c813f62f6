package com.obmenix.ma.android.base.presentation;

/**
 * Drives a view V. stop() and destroy() follow the view's lifecycle and do nothing unless a
 * presenter holds something to release.
 */
public abstract class BasePresenter<V> {

    public abstract void setView(V view);

    public void stop() {
    }

    public void destroy() {
    }
}
