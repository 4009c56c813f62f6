/*
 * Maps relationship constraint violation kinds to codes 0 to 2, NONE being 0, with fromValue and
 * getValue converting both ways.
 */
package com.sytenix.internal.jni;

public enum CoreRelationshipConstraintViolationType {

    NONE(0),
    CARDINALITY(1),
    ORPHANED(2);

    private final int mValue;

    CoreRelationshipConstraintViolationType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRelationshipConstraintViolationType fromValue(int value) {
        // Checks codes in declaration order; fromValue(2) returns ORPHANED, and a code such as 3
        // matches no constant.
        for (CoreRelationshipConstraintViolationType enumValue : CoreRelationshipConstraintViolationType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipConstraintViolationType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
