/*
 * Pairs scene symbol anchor positions with codes 0 to 3; fromValue converts a code to its constant
 * and getValue converts back.
 */
package com.sytenix.internal.jni;

public enum CoreSceneSymbolAnchorPosition {

    TOP(0),
    BOTTOM(1),
    CENTER(2),
    ORIGIN(3);

    private final int mValue;

    CoreSceneSymbolAnchorPosition(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSceneSymbolAnchorPosition fromValue(int value) {
        // Compares each constant's code in order; fromValue(3) returns ORIGIN, and 4 or -1 matches
        // none.
        for (CoreSceneSymbolAnchorPosition enumValue : CoreSceneSymbolAnchorPosition.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSceneSymbolAnchorPosition.values()");
    }

    public int getValue() {
        return mValue;
    }
}
