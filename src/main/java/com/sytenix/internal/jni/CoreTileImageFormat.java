/*
 * Maps tile image formats to codes 0 to 6, with UNKNOWN declared last at -1; fromValue returns
 * UNKNOWN for -1 instead of throwing.
 */
package com.sytenix.internal.jni;

public enum CoreTileImageFormat {

    PNG(0),
    PNG8(1),
    PNG24(2),
    PNG32(3),
    JPG(4),
    MIXED(5),
    LERC(6),
    /**
     * UNKNOWN's ordinal() is 7, a code that no constant holds, so only getValue() round-trips
     * through fromValue.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreTileImageFormat(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreTileImageFormat fromValue(int value) {
        for (CoreTileImageFormat enumValue : CoreTileImageFormat.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTileImageFormat.values()");
    }

    public int getValue() {
        return mValue;
    }
}
