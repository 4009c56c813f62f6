/*
 * Maps the two cutoff-geometry constants to codes 0 and 1 and back.
 */
package com.sytenix.internal.jni;

public enum CoreServiceAreaPolygonCutoffGeometry {

    RINGS(0),
    DISKS(1);

    private final int mValue;

    CoreServiceAreaPolygonCutoffGeometry(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServiceAreaPolygonCutoffGeometry fromValue(int value) {
        for (CoreServiceAreaPolygonCutoffGeometry enumValue : CoreServiceAreaPolygonCutoffGeometry.values()) {
            // values() returns a fresh array on each call, so each lookup copies both constants
            // before comparing; fromValue(1) returns DISKS and fromValue(2) throws.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceAreaPolygonCutoffGeometry.values()");
    }

    public int getValue() {
        return mValue;
    }
}
