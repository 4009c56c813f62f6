/*
 * Maps linear unit constants to int codes 0 to 9 and back.
 */
package com.sytenix.internal.jni;

public enum CoreLinearUnitId {

    /**
     * OTHER takes 0 and the named units follow alphabetically from CENTIMETERS at 1 to YARDS at 9;
     * each code is fixed by its constructor argument, so reordering the list would not change any
     * code.
     */
    OTHER(0),
    CENTIMETERS(1),
    FEET(2),
    INCHES(3),
    KILOMETERS(4),
    METERS(5),
    MILES(6),
    MILLIMETERS(7),
    NAUTICALMILES(8),
    YARDS(9);

    private final int mValue;

    CoreLinearUnitId(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreLinearUnitId fromValue(int value) {
        for (CoreLinearUnitId enumValue : CoreLinearUnitId.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreLinearUnitId.values()");
    }

    public int getValue() {
        return mValue;
    }
}
