/*
 * Encodes the three stop kinds as codes 0 to 2, converted by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreStopType {

    STOP(0),
    WAYPOINT(1),
    RESTBREAK(2);

    private final int mValue;

    CoreStopType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStopType fromValue(int value) {
        for (CoreStopType enumValue : CoreStopType.values()) {
            // fromValue(2) returns RESTBREAK; fromValue(3) or any negative code throws, since no
            // constant carries those codes.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStopType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
