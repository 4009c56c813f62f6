/*
 * Pairs each of the seven trace types with an int code from 0 to 6: fromValue resolves a code by
 * linear search, and getValue returns the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceType {

    CONNECTED(0),
    SUBNETWORK(1),
    UPSTREAM(2),
    DOWNSTREAM(3),
    ISOLATION(4),
    /**
     * The codes follow declaration order, so fromValue(5) returns LOOPS and fromValue(7) throws.
     */
    LOOPS(5),
    SHORTESTPATH(6);

    private final int mValue;

    CoreUtilityTraceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraceType fromValue(int value) {
        for (CoreUtilityTraceType enumValue : CoreUtilityTraceType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
