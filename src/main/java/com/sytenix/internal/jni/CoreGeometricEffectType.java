package com.sytenix.internal.jni;

public enum CoreGeometricEffectType {
	DASHGEOMETRICEFFECT(0),

	UNKNOWN(-1);

	private final int mValue;

	private CoreGeometricEffectType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreGeometricEffectType fromValue(int value) {
		for (CoreGeometricEffectType value1 : CoreGeometricEffectType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometricEffectType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
