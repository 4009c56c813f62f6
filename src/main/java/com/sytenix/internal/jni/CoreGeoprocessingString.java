/*
 * Geoprocessing parameter that holds a single string value, created empty or with an initial
 * value, and read or changed through native accessors.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreGeoprocessingString extends CoreGeoprocessingParameter {

	public static CoreGeoprocessingString createCoreGeoprocessingStringFromHandle(long handle) {
		CoreGeoprocessingString javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingString();
			// The no-argument constructor allocated a native object, so a nonzero handle from it
			// is destroyed here before the given handle replaces it.
			if (javaWrapper.mHandle != 0) {
				nativeDestroy(javaWrapper.mHandle);
			}
			javaWrapper.mHandle = handle;
		}

		return javaWrapper;
	}

	public CoreGeoprocessingString() {
		mHandle = nativeCreate();
	}

	public CoreGeoprocessingString(String value) {
		mHandle = nativeCreateWithValue(value);
	}

	public String getValue() {
		String returnValue = null;
		// A null array means no value, and null is returned.
		byte[] utf16Bytes = nativeGetValue(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

	public void setValue(String value) {
		nativeSetValue(getHandle(), value);
	}

	private static native long nativeCreate();
	private static native long nativeCreateWithValue(String value);
    private static native byte[] nativeGetValue(long handle);
    private static native void nativeSetValue(long handle, String value);

}
