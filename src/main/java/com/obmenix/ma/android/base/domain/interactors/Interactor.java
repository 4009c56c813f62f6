package com.obmenix.ma.android.base.domain.interactors;

/**
 * Domain work that answers through a callback of type C.
 */
public interface Interactor<C> {

    /**
     * Results go to this callback; set it before starting any work.
     */
    void setCallback(C callback);

    /**
     * Releases what the interactor holds.
     */
    void destroy();
}
