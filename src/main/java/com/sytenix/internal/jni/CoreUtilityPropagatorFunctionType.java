/*
 * Maps BITWISEAND, MAX and MIN to int codes 0 to 2 and back: fromValue matches on stored codes,
 * and getValue returns them.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityPropagatorFunctionType {

    BITWISEAND(0),
    /**
     * MAX and MIN are coded 1 and 2 here but 3 and 4 in CoreUtilityTraceFunctionType, so the same
     * names do not share codes across these enums.
     */
    MAX(1),
    MIN(2);

    private final int mValue;

    CoreUtilityPropagatorFunctionType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityPropagatorFunctionType fromValue(int value) {
        for (CoreUtilityPropagatorFunctionType enumValue : CoreUtilityPropagatorFunctionType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityPropagatorFunctionType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
