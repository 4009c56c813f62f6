/*
 * Maps display filter definition kinds to native int codes. UNKNOWN is -1, and the two concrete
 * kinds are 0 and 1. getValue and fromValue convert in each direction.
 */
package com.sytenix.internal.jni;

public enum CoreDisplayFilterDefinitionType {
	UNKNOWN(-1),

	MANUALDISPLAYFILTERDEFINITION(0),

	SCALEDISPLAYFILTERDEFINITION(1);

	private final int mValue;

	private CoreDisplayFilterDefinitionType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreDisplayFilterDefinitionType fromValue(int value) {
		for (CoreDisplayFilterDefinitionType value1 : CoreDisplayFilterDefinitionType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		// -1 returns UNKNOWN instead of throwing. Codes such as 2 reach this line.
		throw new UnsupportedOperationException("Value " + value + " not found in CoreDisplayFilterDefinitionType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
