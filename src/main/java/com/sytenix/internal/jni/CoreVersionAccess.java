/*
 * Pairs PUBLIC, PROTECTED and PRIVATE with int codes 0 to 2 and converts codes back by linear
 * search.
 */
package com.sytenix.internal.jni;

public enum CoreVersionAccess {

    PUBLIC(0),
    PROTECTED(1),
    PRIVATE(2);

    private final int mValue;

    CoreVersionAccess(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreVersionAccess fromValue(int value) {
        for (CoreVersionAccess enumValue : CoreVersionAccess.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // A code above 2 or below 0 fails here with a message naming the value and this enum.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreVersionAccess.values()");
    }

    public int getValue() {
        return mValue;
    }
}
