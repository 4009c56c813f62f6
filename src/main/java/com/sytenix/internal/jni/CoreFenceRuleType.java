package com.sytenix.internal.jni;

public enum CoreFenceRuleType {
	ENTER(0),

	EXIT(1),

	ENTEROREXIT(2);

	private final int mValue;

	private CoreFenceRuleType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreFenceRuleType fromValue(int value) {
		for (CoreFenceRuleType value1 : CoreFenceRuleType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceRuleType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
