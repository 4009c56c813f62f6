/*
 * Maps each time-relation constant to a fixed int code and back: fromValue scans the constants for
 * a matching code, and getValue returns the stored one.
 */
package com.sytenix.internal.jni;

public enum CoreTimeRelation {

    /**
     * UNKNOWN carries -1, so fromValue(-1) returns UNKNOWN instead of throwing.
     */
    UNKNOWN(-1),
    OVERLAPS(0),
    AFTERSTARTOVERLAPSEND(1),
    OVERLAPSSTARTWITHINEND(2);

    private final int mValue;

    CoreTimeRelation(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTimeRelation fromValue(int value) {
        for (CoreTimeRelation enumValue : CoreTimeRelation.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTimeRelation.values()");
    }

    public int getValue() {
        return mValue;
    }
}
