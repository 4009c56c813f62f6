/*
 * Converts between latitude-longitude format constants and their int codes 0 to 2, which here
 * equal declaration positions.
 */
package com.sytenix.internal.jni;

public enum CoreLatitudeLongitudeFormat {

    DECIMALDEGREES(0),
    DEGREESDECIMALMINUTES(1),
    DEGREESMINUTESSECONDS(2);

    private final int mValue;

    CoreLatitudeLongitudeFormat(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLatitudeLongitudeFormat fromValue(int value) {
        // fromValue(1) returns DEGREESDECIMALMINUTES on the second comparison; a negative or
        // larger code reaches the throw below.
        for (CoreLatitudeLongitudeFormat enumValue : CoreLatitudeLongitudeFormat.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLatitudeLongitudeFormat.values()");
    }

    public int getValue() {
        return mValue;
    }
}
