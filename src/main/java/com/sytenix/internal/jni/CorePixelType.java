/*
 * Pairs each pixel kind with a fixed int code; fromValue and getValue convert between a code and
 * its constant in both directions.
 */
package com.sytenix.internal.jni;

public enum CorePixelType {

    UNKNOWN(-1),
    UINT1(0),
    UINT2(1),
    UINT4(2),
    UINT8(3),
    INT8(4),
    UINT16(5),
    INT16(6),
    UINT32(7),
    INT32(8),
    FLOAT32(9),
    FLOAT64(10);

    private final int mValue;

    CorePixelType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CorePixelType fromValue(int value) {
        for (CorePixelType enumValue : CorePixelType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CorePixelType.values()");
    }

    /**
     * Gives the declared code, not ordinal(): UINT8 has ordinal 4 but code 3, since UNKNOWN(-1) is
     * declared first.
     */
    public int getValue() {
        return mValue;
    }
}
