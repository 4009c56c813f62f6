/*
 * Converts between viewpoint-type constants and int codes, using a search in fromValue and the
 * stored code in getValue.
 */
package com.sytenix.internal.jni;

public enum CoreViewpointType {

    CENTERANDSCALE(0),
    BOUNDINGGEOMETRY(1),
    /**
     * Declared last with code -1, so fromValue(-1) returns UNKNOWN, while its ordinal() is 2.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreViewpointType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreViewpointType fromValue(int value) {
        for (CoreViewpointType enumValue : CoreViewpointType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreViewpointType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
