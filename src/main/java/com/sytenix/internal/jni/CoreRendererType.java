/*
 * Maps renderer kinds to int codes, with UNKNOWN as -1; fromValue resolves a code and getValue
 * returns it.
 */
package com.sytenix.internal.jni;

public enum CoreRendererType {

    CLASSBREAKSRENDERER(0),
    DICTIONARYRENDERER(1),
    SIMPLERENDERER(2),
    UNIQUEVALUERENDERER(3),
    UNSUPPORTEDRENDERER(4),
    HEATMAPRENDERER(5),
    UNKNOWN(-1);

    private final int mValue;

    CoreRendererType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreRendererType fromValue(int value) {
        // Scans seven constants by code; fromValue(5) returns HEATMAPRENDERER and fromValue(-1)
        // reaches UNKNOWN, the last entry.
        for (CoreRendererType enumValue : CoreRendererType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererType.values()");
    }

    /**
     * Returns the code, not the ordinal; the two agree for every constant except UNKNOWN.
     */
    public int getValue() {
        return mValue;
    }
}
