/*
 * Maps raster source kinds to int codes from -1 to 3 and back through fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreRasterType {

    /**
     * Code -1 is the first constant, so ordinals run one ahead of codes; IMAGESERVICERASTER is
     * ordinal 4, code 3.
     */
    UNKNOWN(-1),
    RASTER(0),
    MOSAICDATASETRASTER(1),
    GEOPACKAGERASTER(2),
    IMAGESERVICERASTER(3);

    private final int mValue;

    CoreRasterType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRasterType fromValue(int value) {
        for (CoreRasterType enumValue : CoreRasterType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRasterType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
