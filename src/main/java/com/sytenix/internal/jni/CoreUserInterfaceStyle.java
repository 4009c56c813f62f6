/*
 * Maps the three interface-style constants to int codes 0 to 2 and back: fromValue finds a
 * constant by comparing stored codes, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreUserInterfaceStyle {

    /**
     * UNSPECIFIED holds code 0 and is an ordinary match in fromValue, not a fallback for unmatched
     * codes, which throw.
     */
    UNSPECIFIED(0),
    LIGHT(1),
    DARK(2);

    private final int mValue;

    CoreUserInterfaceStyle(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUserInterfaceStyle fromValue(int value) {
        for (CoreUserInterfaceStyle enumValue : CoreUserInterfaceStyle.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUserInterfaceStyle.values()");
    }

    public int getValue() {
        return mValue;
    }
}
