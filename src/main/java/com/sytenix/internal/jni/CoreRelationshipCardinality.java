/*
 * Pairs relationship cardinalities with int codes; fromValue converts a code to its constant and
 * getValue converts back.
 */
package com.sytenix.internal.jni;

public enum CoreRelationshipCardinality {

    MANYTOMANY(0),
    ONETOMANY(1),
    ONETOONE(2),
    /**
     * The trailing UNKNOWN uses -1, not 3, so its code and ordinal disagree; fromValue(-1) returns
     * UNKNOWN by code.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreRelationshipCardinality(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRelationshipCardinality fromValue(int value) {
        for (CoreRelationshipCardinality enumValue : CoreRelationshipCardinality.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipCardinality.values()");
    }

    public int getValue() {
        return mValue;
    }
}
