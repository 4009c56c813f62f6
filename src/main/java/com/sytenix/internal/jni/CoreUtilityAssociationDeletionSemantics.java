/*
 * Pairs each association deletion-semantics constant with an int code from 0 to 2: fromValue
 * resolves a code by scanning values(), and getValue returns the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAssociationDeletionSemantics {

    /**
     * NONE is coded 0 and is returned only for an input of 0; codes outside 0 to 2 reach the
     * UnsupportedOperationException below rather than defaulting to NONE.
     */
    NONE(0),
    CASCADE(1),
    RESTRICTED(2);

    private final int mValue;

    CoreUtilityAssociationDeletionSemantics(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityAssociationDeletionSemantics fromValue(int value) {
        for (CoreUtilityAssociationDeletionSemantics enumValue : CoreUtilityAssociationDeletionSemantics.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationDeletionSemantics.values()");
    }

    public int getValue() {
        return mValue;
    }
}
