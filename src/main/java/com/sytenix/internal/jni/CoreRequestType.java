/*
 * Maps request kinds to int codes, UNKNOWN being -1; fromValue turns a code into its constant and
 * getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreRequestType {

    LOADREQUEST(0),
    TILEREQUEST(1),
    IMAGEREQUEST(2),
    JOBREQUEST(3),
    FILEREQUEST(4),
    SCENEREQUEST(5),
    SERVICEREQUEST(6),
    RASTERREQUEST(7),
    JSONREQUEST(8),
    REQUEST(9),
    /**
     * Declared last but coded -1, so its ordinal of 10 differs from its code, while REQUEST has
     * ordinal and code 9.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreRequestType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRequestType fromValue(int value) {
        for (CoreRequestType enumValue : CoreRequestType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRequestType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
