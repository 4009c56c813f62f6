/*
 * Maps popup media kinds to int codes and back via fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CorePopupMediaType {

    IMAGE(0),
    BARCHART(1),
    COLUMNCHART(2),
    LINECHART(3),
    PIECHART(4),
    /**
     * UNKNOWN sits last with code -1, so codes are not ordinals here: its ordinal is 5, yet
     * fromValue(-1) matches it by code.
     */
    UNKNOWN(-1);

    private final int mValue;

    CorePopupMediaType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePopupMediaType fromValue(int value) {
        for (CorePopupMediaType enumValue : CorePopupMediaType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePopupMediaType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
