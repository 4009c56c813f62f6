/*
 * Pairs six raster renderer kinds with codes 0 to 5; fromValue resolves a code and getValue
 * returns one.
 */
package com.sytenix.internal.jni;

public enum CoreRasterRendererType {

    RASTERRENDERER(0),
    BLENDRENDERER(1),
    COLORMAPRENDERER(2),
    HILLSHADERENDERER(3),
    RGBRENDERER(4),
    STRETCHRENDERER(5);

    private final int mValue;

    CoreRasterRendererType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRasterRendererType fromValue(int value) {
        // values() is copied per call and scanned in order; fromValue(5) checks all six before
        // returning STRETCHRENDERER.
        for (CoreRasterRendererType enumValue : CoreRasterRendererType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRasterRendererType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
