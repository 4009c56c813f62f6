/*
 * Maps symbol layer kinds to codes, with UNKNOWN at -1 and ten kinds at 0 to 9, so each code is
 * the constant's ordinal() minus one.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolLayerType {

    UNKNOWN(-1),
    SYMBOLLAYER(0),
    MARKERSYMBOLLAYER(1),
    VECTORMARKERSYMBOLLAYER(2),
    STROKESYMBOLLAYER(3),
    SOLIDSTROKESYMBOLLAYER(4),
    PICTUREMARKERSYMBOLLAYER(5),
    FILLSYMBOLLAYER(6),
    SOLIDFILLSYMBOLLAYER(7),
    PICTUREFILLSYMBOLLAYER(8),
    HATCHFILLSYMBOLLAYER(9);

    private final int mValue;

    CoreSymbolLayerType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolLayerType fromValue(int value) {
        for (CoreSymbolLayerType enumValue : CoreSymbolLayerType.values()) {
            // fromValue(-1) returns UNKNOWN rather than throwing, and fromValue(9) returns
            // HATCHFILLSYMBOLLAYER only after all eleven constants are compared.
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolLayerType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
