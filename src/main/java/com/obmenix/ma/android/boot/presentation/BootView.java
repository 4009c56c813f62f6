package com.obmenix.ma.android.boot.presentation;

/**
 * The boot screen as its presenter sees it.
 */
public interface BootView {
    /**
     * No place could be had from the configuration; go on with the default location.
     */
    void showDefaultLocation();
}
