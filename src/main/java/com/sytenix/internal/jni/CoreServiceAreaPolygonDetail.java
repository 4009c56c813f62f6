/*
 * Holds the three polygon-detail levels with codes 0 to 2, converted in both directions by
 * getValue and fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreServiceAreaPolygonDetail {

    GENERALIZED(0),
    STANDARD(1),
    HIGH(2);

    /**
     * Set once by the constructor; lookups compare against this field rather than ordinal(),
     * although the two agree here.
     */
    private final int mValue;

    CoreServiceAreaPolygonDetail(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreServiceAreaPolygonDetail fromValue(int value) {
        for (CoreServiceAreaPolygonDetail enumValue : CoreServiceAreaPolygonDetail.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceAreaPolygonDetail.values()");
    }

    public int getValue() {
        return mValue;
    }
}
