/*
 * Gives seven statistic kinds the codes 0 to 6 and recovers a constant from its code by linear
 * search.
 */
package com.sytenix.internal.jni;

public enum CoreStatisticType {

    AVERAGE(0),
    COUNT(1),
    MAXIMUM(2),
    MINIMUM(3),
    STANDARDDEVIATION(4),
    SUM(5),
    /**
     * VARIANCE at code 6 is last, so looking it up compares all seven constants; code 7 throws.
     */
    VARIANCE(6);

    private final int mValue;

    CoreStatisticType(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreStatisticType fromValue(int value) {
        for (CoreStatisticType enumValue : CoreStatisticType.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreStatisticType.values()");
    }

    public int getValue() {
        return mValue;
    }
}
