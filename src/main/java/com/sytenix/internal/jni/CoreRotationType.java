/*
 * Two-valued rotation kind with codes 0 and 1, converted from an int by fromValue and back by
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreRotationType {

    ARITHMETIC(0),
    GEOGRAPHIC(1);

    private final int mValue;

    CoreRotationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRotationType fromValue(int value) {
        // fromValue(1) returns GEOGRAPHIC on the second comparison; any code other than 0 or 1
        // misses both.
        for (CoreRotationType enumValue : CoreRotationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRotationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
