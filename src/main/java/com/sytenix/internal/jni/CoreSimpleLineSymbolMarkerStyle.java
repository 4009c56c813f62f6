/*
 * Maps the two line-marker styles to codes 0 and 1 and back again through a scan of values().
 */
package com.sytenix.internal.jni;

public enum CoreSimpleLineSymbolMarkerStyle {

    /**
     * NONE is a real constant with code 0, so fromValue(0) returns NONE; no input produces a null
     * result.
     */
    NONE(0),
    ARROW(1);

    private final int mValue;

    CoreSimpleLineSymbolMarkerStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSimpleLineSymbolMarkerStyle fromValue(int value) {
        for (CoreSimpleLineSymbolMarkerStyle enumValue : CoreSimpleLineSymbolMarkerStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSimpleLineSymbolMarkerStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
