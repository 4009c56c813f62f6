/*
 * Maps packaging states to int codes; fromValue turns a received code into its constant and
 * getValue yields the code.
 */
package com.sytenix.internal.jni;

public enum CorePreplannedPackagingStatus {

    /**
     * This leading constant holds -1, so each ordinal is one more than its code, e.g. COMPLETE has
     * ordinal 3 and code 2.
     */
    UNKNOWN(-1),
    PROCESSING(0),
    FAILED(1),
    COMPLETE(2);

    private final int mValue;

    CorePreplannedPackagingStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePreplannedPackagingStatus fromValue(int value) {
        for (CorePreplannedPackagingStatus enumValue : CorePreplannedPackagingStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedPackagingStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
