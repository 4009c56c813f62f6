/*
 * Maps sublayer source kinds to codes; UNKNOWN is declared last with -1, so for it getValue
 * differs from ordinal() (ordinal 5, code -1).
 */
package com.sytenix.internal.jni;

public enum CoreSublayerSourceType {

    MAPSUBLAYERSOURCE(0),
    TABLEQUERYSUBLAYERSOURCE(1),
    TABLEJOINSUBLAYERSOURCE(2),
    TABLESUBLAYERSOURCE(3),
    RASTERSUBLAYERSOURCE(4),
    UNKNOWN(-1);

    private final int mValue;

    CoreSublayerSourceType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSublayerSourceType fromValue(int value) {
        for (CoreSublayerSourceType enumValue : CoreSublayerSourceType.values()) {
            // Since UNKNOWN is last, fromValue(-1) compares all six constants before returning it,
            // and it does not throw for -1.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSublayerSourceType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
