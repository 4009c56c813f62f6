/*
 * Uses the same int-code scheme as the sibling enums: a constructor stores the code, getValue
 * returns it, and fromValue scans values() for a match.
 */
package com.sytenix.internal.jni;

public enum CoreTaskStatus {

;

    /**
     * Set only through the constructor, so each constant's code is fixed for its lifetime.
     */
    private final int mValue;

    CoreTaskStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTaskStatus fromValue(int value) {
        for (CoreTaskStatus enumValue : CoreTaskStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTaskStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
