/*
 * Wraps native standard-deviation stretch parameters whose single factor is fixed at creation and
 * read back from native code.
 */
package com.sytenix.internal.jni;

/**
 * 
 * "Standard Deviation" stretch parameters.
 * 
 */
public class CoreStandardDeviationStretchParameters extends CoreStretchParameters {

	public static CoreStandardDeviationStretchParameters createCoreStandardDeviationStretchParametersFromHandle(long handle) {
		CoreStandardDeviationStretchParameters result = null;
		if (handle != 0L) {
			result = new CoreStandardDeviationStretchParameters();
			// Whatever handle the superclass constructor may have set is destroyed before the
			// adopted handle replaces it.
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	private CoreStandardDeviationStretchParameters() {
		super();
	}

	public CoreStandardDeviationStretchParameters(double factor) {
		this.mHandle = nativeCreateWithFactor(factor);
	}

	/**
	 * The factor value.
	 */
	public double getFactor() {
		// Reads the factor from the native object on each call; there is no setter.
		return nativeGetFactor(getHandle());
	}

	private static native long nativeCreateWithFactor(double factor);

	private static native double nativeGetFactor(long handle);

}
