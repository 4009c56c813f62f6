/*
 * Pairs each attribute comparison operator with an int code from 0 to 9 and converts both ways;
 * fromValue compares the input with each constant's stored code in declaration order and returns
 * the first match.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAttributeComparisonOperator {

    EQUAL(0),
    NOTEQUAL(1),
    GREATERTHAN(2),
    GREATERTHANEQUAL(3),
    LESSTHAN(4),
    LESSTHANEQUAL(5),
    /**
     * The last four operators take codes 6 to 9, after the six relational ones at 0 to 5, so
     * fromValue(8) returns INCLUDESANY.
     */
    INCLUDESTHEVALUES(6),
    DOESNOTINCLUDETHEVALUES(7),
    INCLUDESANY(8),
    DOESNOTINCLUDEANY(9);

    private final int mValue;

    CoreUtilityAttributeComparisonOperator(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityAttributeComparisonOperator fromValue(int value) {
        for (CoreUtilityAttributeComparisonOperator enumValue : CoreUtilityAttributeComparisonOperator.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAttributeComparisonOperator.values()");
    }

    public int getValue() {
        return mValue;
    }
}
