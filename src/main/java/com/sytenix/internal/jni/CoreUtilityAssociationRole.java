/*
 * Maps the three association-role constants to int codes 0, 1 and 2 and converts back through a
 * linear search in fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAssociationRole {

    NONE(0),
    CONTAINER(1),
    STRUCTURE(2);

    private final int mValue;

    CoreUtilityAssociationRole(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityAssociationRole fromValue(int value) {
        for (CoreUtilityAssociationRole enumValue : CoreUtilityAssociationRole.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        // The message carries the rejected code, so fromValue(7) fails with text naming 7 and this
        // enum.
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationRole.values()");
    }

    public int getValue() {
        return mValue;
    }
}
