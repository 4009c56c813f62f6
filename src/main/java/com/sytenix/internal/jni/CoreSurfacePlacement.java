/*
 * Encodes five surface placements as codes 0 to 4 and maps codes back with fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSurfacePlacement {

    DRAPEDBILLBOARDED(0),
    ABSOLUTE(1),
    RELATIVE(2),
    RELATIVETOSCENE(3),
    /**
     * DRAPEDFLAT gets code 4 after the other placements, so here codes follow declaration order
     * and equal ordinal(), though lookups use the stored code.
     */
    DRAPEDFLAT(4);

    private final int mValue;

    CoreSurfacePlacement(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSurfacePlacement fromValue(int value) {
        for (CoreSurfacePlacement enumValue : CoreSurfacePlacement.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSurfacePlacement.values()");
    }

    public int getValue() {
        return mValue;
    }
}
