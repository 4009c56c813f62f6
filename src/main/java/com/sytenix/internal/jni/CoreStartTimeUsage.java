/*
 * Maps the two start-time constants to codes 0 and 1; getValue and fromValue are inverses for
 * these two codes.
 */
package com.sytenix.internal.jni;

public enum CoreStartTimeUsage {

    DEPARTURETIME(0),
    ARRIVALTIME(1);

    private final int mValue;

    CoreStartTimeUsage(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStartTimeUsage fromValue(int value) {
        for (CoreStartTimeUsage enumValue : CoreStartTimeUsage.values()) {
            // fromValue(1) returns ARRIVALTIME, and codes other than 0 and 1 throw.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStartTimeUsage.values()");
    }

    public int getValue() {
        return mValue;
    }
}
