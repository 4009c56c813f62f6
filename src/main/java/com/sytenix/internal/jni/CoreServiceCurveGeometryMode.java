/*
 * Encodes the three curve-geometry modes as codes 0 to 2 and decodes them with a linear scan in
 * fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreServiceCurveGeometryMode {

    DENSIFYCURVES(0),
    TRUECURVECLIENT(1),
    FETCHCURVES(2);

    private final int mValue;

    CoreServiceCurveGeometryMode(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServiceCurveGeometryMode fromValue(int value) {
        for (CoreServiceCurveGeometryMode enumValue : CoreServiceCurveGeometryMode.values()) {
            // Comparison is exact int equality, so fromValue(2) yields FETCHCURVES while any
            // negative code reaches the throw below.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceCurveGeometryMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
