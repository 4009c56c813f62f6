/*
 * Maps RADIAL and MESH to int codes 0 and 1 and back through fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTierTopologyType {

    RADIAL(0),
    MESH(1);

    private final int mValue;

    CoreUtilityTierTopologyType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTierTopologyType fromValue(int value) {
        // fromValue(1) skips RADIAL, matches MESH on the second comparison and returns it;
        // fromValue(2) matches neither and throws.
        for (CoreUtilityTierTopologyType enumValue : CoreUtilityTierTopologyType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTierTopologyType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
