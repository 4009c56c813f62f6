/*
 * Maps the three trace result object types to int codes 0 to 2 and back: fromValue compares each
 * constant's stored code with the input, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraceResultObjectType {

    /**
     * These codes line up position for position with CoreUtilityTraceResultType, so code 1 decodes
     * to UTILITYFUNCTIONTRACERESULT here and to FUNCTIONOUTPUTS there.
     */
    UTILITYELEMENTTRACERESULT(0),
    UTILITYFUNCTIONTRACERESULT(1),
    UTILITYGEOMETRYTRACERESULT(2);

    private final int mValue;

    CoreUtilityTraceResultObjectType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraceResultObjectType fromValue(int value) {
        for (CoreUtilityTraceResultObjectType enumValue : CoreUtilityTraceResultObjectType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraceResultObjectType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
