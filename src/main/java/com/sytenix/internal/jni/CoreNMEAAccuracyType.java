/*
 * Maps the three NMEA accuracy types to codes 0 to 2 and back.
 */
package com.sytenix.internal.jni;

public enum CoreNMEAAccuracyType {

    /**
     * GST takes 0, GSA 1 and GGA 2; these follow declaration order, not alphabetical order, and
     * are fixed by constructor arguments, so sorting the constants would not change their codes.
     */
    GST(0),
    GSA(1),
    GGA(2);

    private final int mValue;

    CoreNMEAAccuracyType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreNMEAAccuracyType fromValue(int value) {
        for (CoreNMEAAccuracyType enumValue : CoreNMEAAccuracyType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreNMEAAccuracyType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
