/*
 * Maps the four trace condition types to int codes 0 to 3: fromValue finds the constant whose
 * stored code equals the input, and getValue returns that code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceConditionType {

    UTILITYNETWORKATTRIBUTECOMPARISON(0),
    UTILITYCATEGORYCOMPARISON(1),
    /**
     * The AND and OR condition constants follow the two comparison constants at codes 2 and 3, so
     * fromValue(3) returns UTILITYTRACEORCONDITION.
     */
    UTILITYTRACEANDCONDITION(2),
    UTILITYTRACEORCONDITION(3);

    private final int mValue;

    CoreUtilityTraceConditionType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraceConditionType fromValue(int value) {
        for (CoreUtilityTraceConditionType enumValue : CoreUtilityTraceConditionType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceConditionType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
