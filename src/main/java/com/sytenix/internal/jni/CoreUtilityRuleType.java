/*
 * Pairs each of the five rule types with an int code from 0 to 4: fromValue resolves a code by
 * comparing it with each constant's stored code, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityRuleType {

    JUNCTIONJUNCTIONCONNECTIVITY(0),
    /**
     * CONTAINMENT and ATTACHMENT carry codes 1 and 2, the same as in CoreUtilityAssociationType,
     * though the two enums differ at their other codes.
     */
    CONTAINMENT(1),
    ATTACHMENT(2),
    JUNCTIONEDGECONNECTIVITY(3),
    EDGEJUNCTIONEDGECONNECTIVITY(4);

    private final int mValue;

    CoreUtilityRuleType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityRuleType fromValue(int value) {
        for (CoreUtilityRuleType enumValue : CoreUtilityRuleType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityRuleType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
