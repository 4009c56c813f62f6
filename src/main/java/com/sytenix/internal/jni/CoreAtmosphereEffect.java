package com.sytenix.internal.jni;

public enum CoreAtmosphereEffect {
	NONE(0),

	HORIZONONLY(1),

	REALISTIC(2);

	private final int mValue;

	private CoreAtmosphereEffect(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreAtmosphereEffect fromValue(int value) {
		for (CoreAtmosphereEffect value1 : CoreAtmosphereEffect.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreAtmosphereEffect.values()");
	}

	public int getValue() {
		return mValue;
	}
}
