/*
 * Converts camera controller kinds to and from the integer codes native code reports. fromValue
 * returns the first constant with a matching code, so each code must stay unique.
 */
package com.sytenix.internal.jni;

public enum CoreCameraControllerType {
	GLOBECAMERACONTROLLER(0),

	ORBITGEOELEMENTCAMERACONTROLLER(1),

	ORBITLOCATIONCAMERACONTROLLER(2),

	TRANSFORMATIONMATRIXCAMERACONTROLLER(3),

	UNKNOWN(-1);

	private final int mValue;

	private CoreCameraControllerType(int value) {
		mValue = value;
	}

	/**
	 * Linear search over all constants. A value with no matching constant throws.
	 */
	public static CoreCameraControllerType fromValue(int value) {
		// Example: fromValue(-1) returns UNKNOWN instead of throwing, while fromValue(4) matches
		// nothing and reaches the throw.
		for (CoreCameraControllerType value1 : CoreCameraControllerType.values()) {
			if (value == value1.mValue) {
				return value1;
			}
		}

		throw new UnsupportedOperationException("Value " + value + " not found in CoreCameraControllerType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
