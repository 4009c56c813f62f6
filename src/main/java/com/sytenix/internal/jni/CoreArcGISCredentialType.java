/*
 * Maps the three credential kinds to the integer codes 0, 1 and 2, and fromValue turns a code back
 * into its constant, so 1 yields PREGENERATEDTOKENCREDENTIAL and 3 throws
 * UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreArcGISCredentialType {
	OAUTHUSERCREDENTIAL(0),

	PREGENERATEDTOKENCREDENTIAL(1),

	TOKENCREDENTIAL(2);

	private final int mValue;

	private CoreArcGISCredentialType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreArcGISCredentialType fromValue(int value) {
		for (CoreArcGISCredentialType value1 : CoreArcGISCredentialType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISCredentialType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
