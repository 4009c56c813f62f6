/*
 * Represents the two sort directions as codes 0 and 1, converted by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSortOrder {

    ASCENDING(0),
    DESCENDING(1);

    private final int mValue;

    CoreSortOrder(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSortOrder fromValue(int value) {
        for (CoreSortOrder enumValue : CoreSortOrder.values()) {
            // Any code other than 0 or 1, including -1, misses both constants and reaches the
            // throw.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSortOrder.values()");
    }

    public int getValue() {
        return mValue;
    }
}
