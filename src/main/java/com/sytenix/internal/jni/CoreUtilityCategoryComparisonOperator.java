/*
 * Maps EXISTS and DOESNOTEXIST to int codes 0 and 1 and back: fromValue searches the constants,
 * and getValue exposes the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityCategoryComparisonOperator {

    EXISTS(0),
    DOESNOTEXIST(1);

    private final int mValue;

    CoreUtilityCategoryComparisonOperator(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityCategoryComparisonOperator fromValue(int value) {
        for (CoreUtilityCategoryComparisonOperator enumValue : CoreUtilityCategoryComparisonOperator.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // With only two codes defined, an input such as -1 or 2 ends the loop unmatched and throws
        // here.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityCategoryComparisonOperator.values()");
    }

    public int getValue() {
        return mValue;
    }
}
