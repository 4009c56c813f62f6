/*
 * Pairs relationship roles with int codes and converts between them using fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreRelationshipRole {

    DESTINATION(0),
    ORIGIN(1),
    /**
     * UNKNOWN is last yet coded -1, so its ordinal 2 differs from its code; lookups go by code.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreRelationshipRole(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRelationshipRole fromValue(int value) {
        for (CoreRelationshipRole enumValue : CoreRelationshipRole.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipRole.values()");
    }

    public int getValue() {
        return mValue;
    }
}
