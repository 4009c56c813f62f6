package com.obmenix.ma.android.placepicker;

/**
 * The place picker could not be started.
 */
public class PlacePickerException extends Exception {
    public PlacePickerException(Throwable cause) {
        super(cause);
    }
}
