/*
 * Maps selection modes ADD, NEW and SUBTRACT to codes 0 to 2 and back via fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreSelectionMode {

    ADD(0),
    NEW(1),
    SUBTRACT(2);

    private final int mValue;

    CoreSelectionMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSelectionMode fromValue(int value) {
        // Code 0 is ADD, not NEW, so fromValue(1) returns NEW after one miss.
        for (CoreSelectionMode enumValue : CoreSelectionMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSelectionMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
