/*
 * Maps load status constants to int codes and back; codes 0 to 3 follow declaration order and
 * UNKNOWN, declared last, takes -1.
 */
package com.sytenix.internal.jni;

public enum CoreLoadStatus {

    LOADED(0),
    LOADING(1),
    FAILEDTOLOAD(2),
    NOTLOADED(3),
    UNKNOWN(-1);

    private final int mValue;

    CoreLoadStatus(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLoadStatus fromValue(int value) {
        // fromValue(-1) reaches UNKNOWN only after four failed comparisons; fromValue(4) throws.
        for (CoreLoadStatus enumValue : CoreLoadStatus.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLoadStatus.values()");
    }

    public int getValue() {
        return mValue;
    }
}
