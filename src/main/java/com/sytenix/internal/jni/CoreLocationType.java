/*
 * Maps location type constants to int codes and back; LOCATION is 0, NMEALOCATION 1 and UNKNOWN
 * -1.
 */
package com.sytenix.internal.jni;

public enum CoreLocationType {

    LOCATION(0),
    NMEALOCATION(1),
    UNKNOWN(-1);

    private final int mValue;

    CoreLocationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLocationType fromValue(int value) {
        // Three comparisons at most; fromValue(-1) matches UNKNOWN last, and fromValue(2) throws.
        for (CoreLocationType enumValue : CoreLocationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
