/*
 * Gives the two anchor placement modes the codes 0 and 1, converted by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolAnchorPlacementMode {

    /**
     * RELATIVE is 0 here but 2 in CoreSurfacePlacement, so constants with the same name do not
     * share codes across enums.
     */
    RELATIVE(0),
    ABSOLUTE(1);

    private final int mValue;

    CoreSymbolAnchorPlacementMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolAnchorPlacementMode fromValue(int value) {
        for (CoreSymbolAnchorPlacementMode enumValue : CoreSymbolAnchorPlacementMode.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolAnchorPlacementMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
