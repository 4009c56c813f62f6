/*
 * Maps symbol kinds to codes 0 to 13, with UNKNOWN last at -1; for every constant except UNKNOWN,
 * the code equals ordinal().
 */
package com.sytenix.internal.jni;

public enum CoreSymbolType {

    SIMPLEFILLSYMBOL(0),
    SIMPLELINESYMBOL(1),
    SIMPLEMARKERSYMBOL(2),
    PICTUREMARKERSYMBOL(3),
    TEXTSYMBOL(4),
    SIMPLEMARKERSCENESYMBOL(5),
    MODELSCENESYMBOL(6),
    DISTANCECOMPOSITESCENESYMBOL(7),
    UNSUPPORTEDSYMBOL(8),
    COMPOSITESYMBOL(9),
    PICTUREFILLSYMBOL(10),
    MULTILAYERPOINTSYMBOL(11),
    MULTILAYERPOLYLINESYMBOL(12),
    MULTILAYERPOLYGONSYMBOL(13),
    /**
     * UNKNOWN has ordinal() 14 but code -1, so storing ordinal() in place of getValue() would make
     * fromValue throw for it.
     */
    UNKNOWN(-1);

    private final int mValue;

    CoreSymbolType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreSymbolType fromValue(int value) {
        for (CoreSymbolType enumValue : CoreSymbolType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
