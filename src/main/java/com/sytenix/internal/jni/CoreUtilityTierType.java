/*
 * Pairs HIERARCHICAL and PARTITIONED with int codes 0 and 1 and converts codes back by scanning
 * values().
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTierType {

    HIERARCHICAL(0),
    PARTITIONED(1);

    /**
     * Final and set only in the constructor, so each constant's code stays as declared; getValue
     * on PARTITIONED yields 1.
     */
    private final int mValue;

    CoreUtilityTierType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTierType fromValue(int value) {
        for (CoreUtilityTierType enumValue : CoreUtilityTierType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTierType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
