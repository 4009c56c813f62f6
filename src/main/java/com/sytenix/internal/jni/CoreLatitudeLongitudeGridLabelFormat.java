/*
 * Maps the two grid label formats to codes 0 and 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLatitudeLongitudeGridLabelFormat {

    DECIMALDEGREES(0),
    /**
     * Unlike the three-format coordinate enum in this package, code 1 here means
     * degrees-minutes-seconds, so codes from one enum must not be passed to the other's fromValue.
     */
    DEGREESMINUTESSECONDS(1);

    private final int mValue;

    CoreLatitudeLongitudeGridLabelFormat(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLatitudeLongitudeGridLabelFormat fromValue(int value) {
        for (CoreLatitudeLongitudeGridLabelFormat enumValue : CoreLatitudeLongitudeGridLabelFormat.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLatitudeLongitudeGridLabelFormat.values()");
    }

    public int getValue() {
        return mValue;
    }
}
