/*
 * Maps EDGES, JUNCTIONS and JUNCTIONSANDEDGES to int codes 0 to 2 and back: fromValue scans the
 * constants, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityTraversabilityScope {
	EDGES(0),

	JUNCTIONS(1),

	/**
	 * JUNCTIONSANDEDGES has its own code 2 rather than one built from the codes of EDGES and
	 * JUNCTIONS, and fromValue(2) returns it.
	 */
	JUNCTIONSANDEDGES(2);

    private final int mValue;

    CoreUtilityTraversabilityScope(int value) {
        mValue = value;
    }

    /**
     * An int without a constant throws UnsupportedOperationException instead of returning null.
     */
    public static CoreUtilityTraversabilityScope fromValue(int value) {
        for (CoreUtilityTraversabilityScope enumValue : CoreUtilityTraversabilityScope.values()) {
            if (value == enumValue.mValue)
                return enumValue;
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityTraversabilityScope.values()");
    }

    public int getValue() {
        return mValue;
    }
}
