/*
 * Links three overlap-geometry constants to the int codes 0 to 2. fromValue reverses getValue by
 * comparing the code against each constant in turn. Because no two constants share a code,
 * fromValue(c.getValue()) returns c for every constant.
 */
package com.sytenix.internal.jni;

public enum CoreServiceAreaOverlapGeometry {

    OVERLAP(0),
    DISSOLVE(1),
    SPLIT(2);

    private final int mValue;

    CoreServiceAreaOverlapGeometry(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServiceAreaOverlapGeometry fromValue(int value) {
        for (CoreServiceAreaOverlapGeometry enumValue : CoreServiceAreaOverlapGeometry.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceAreaOverlapGeometry.values()");
    }

    public int getValue() {
        return mValue;
    }
}
