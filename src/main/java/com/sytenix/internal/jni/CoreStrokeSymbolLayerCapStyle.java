/*
 * Assigns the three cap styles the codes 0 to 2, translated by getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreStrokeSymbolLayerCapStyle {

    BUTT(0),
    ROUND(1),
    /**
     * SQUARE has code 2 here but code 3 in CoreSimpleMarkerSymbolStyle, so codes must be decoded
     * by the enum that produced them.
     */
    SQUARE(2);

    private final int mValue;

    CoreStrokeSymbolLayerCapStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStrokeSymbolLayerCapStyle fromValue(int value) {
        for (CoreStrokeSymbolLayerCapStyle enumValue : CoreStrokeSymbolLayerCapStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStrokeSymbolLayerCapStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
