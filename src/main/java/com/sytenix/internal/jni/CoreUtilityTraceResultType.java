/*
 * Maps ELEMENTS, FUNCTIONOUTPUTS and GEOMETRY to int codes 0 to 2 and converts codes back through
 * a scan of values().
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceResultType {

    ELEMENTS(0),
    FUNCTIONOUTPUTS(1),
    GEOMETRY(2);

    private final int mValue;

    CoreUtilityTraceResultType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraceResultType fromValue(int value) {
        for (CoreUtilityTraceResultType enumValue : CoreUtilityTraceResultType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // A code outside 0 to 2 leaves the loop unmatched and throws, so fromValue never returns
        // null.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceResultType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
