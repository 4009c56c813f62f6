/*
 * Pairs the two 3D line styles with codes 0 and 1 and converts between them.
 */
package com.sytenix.internal.jni;

public enum CoreStrokeSymbolLayerLineStyle3D {

    TUBE(0),
    STRIP(1);

    private final int mValue;

    CoreStrokeSymbolLayerLineStyle3D(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStrokeSymbolLayerLineStyle3D fromValue(int value) {
        for (CoreStrokeSymbolLayerLineStyle3D enumValue : CoreStrokeSymbolLayerLineStyle3D.values()) {
            // Matching is exact equality on the stored code: fromValue(0) returns TUBE,
            // fromValue(1) returns STRIP, and any other int reaches the throw.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStrokeSymbolLayerLineStyle3D.values()");
    }

    public int getValue() {
        return mValue;
    }
}
