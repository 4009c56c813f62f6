package com.obmenix.ma.android.objects.apiv2;

/**
 * State of a paged load, as posted by a data source.
 */
public enum NetworkState {
    NOT_AUTHENTICATED,
    LOADING,
    EMPTY,
    SUCCESS,
    FAILED
}
