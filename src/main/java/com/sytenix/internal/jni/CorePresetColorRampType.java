/*
 * Pairs preset color ramp kinds with int codes, NONE being 0; fromValue and getValue convert
 * between the two.
 */
package com.sytenix.internal.jni;

public enum CorePresetColorRampType {

    NONE(0),
    ELEVATION(1),
    DEMSCREEN(2),
    DEMLIGHT(3);

    private final int mValue;

    CorePresetColorRampType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePresetColorRampType fromValue(int value) {
        // Linear scan over four constants; fromValue(2) returns DEMSCREEN, while 4 matches none.
        for (CorePresetColorRampType enumValue : CorePresetColorRampType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePresetColorRampType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
