/*
 * Pairs the six trace function types with int codes 0 to 5 and converts codes back by linear
 * search in fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceFunctionType {

    ADD(0),
    AVERAGE(1),
    COUNT(2),
    /**
     * MAX and MIN sit at codes 3 and 4 here, unlike 1 and 2 in CoreUtilityPropagatorFunctionType,
     * so a code from one enum must not be decoded with the other.
     */
    MAX(3),
    MIN(4),
    SUBTRACT(5);

    private final int mValue;

    CoreUtilityTraceFunctionType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraceFunctionType fromValue(int value) {
        for (CoreUtilityTraceFunctionType enumValue : CoreUtilityTraceFunctionType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceFunctionType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
