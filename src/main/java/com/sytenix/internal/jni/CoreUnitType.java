/*
 * Converts between unit-type constants and int codes, looking codes up by linear scan in fromValue
 * and returning them from getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUnitType {

    LINEARUNIT(0),
    ANGULARUNIT(1),
    AREAUNIT(2),
    /**
     * Declared last but coded -1, so getValue differs from ordinal() here: UNKNOWN has ordinal 3
     * and value -1, and fromValue(-1) returns it.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreUnitType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUnitType fromValue(int value) {
        for (CoreUnitType enumValue : CoreUnitType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
