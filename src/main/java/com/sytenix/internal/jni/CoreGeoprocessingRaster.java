/*
 * Raster input or output for geoprocessing, built on the data-file wrapper, with a format string
 * that is read and written through native accessors.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreGeoprocessingRaster extends CoreGeoprocessingDataFile {

	public static CoreGeoprocessingRaster createCoreGeoprocessingRasterFromHandle(long handle) {
		CoreGeoprocessingRaster javaWrapper = null;

		if (handle != 0L){
			javaWrapper = new CoreGeoprocessingRaster();
			// The public no-argument constructor above allocates a native object through
			// nativeCreate. If that gives a nonzero handle, it is destroyed here before the given
			// handle is adopted, so only one native object stays attached.
			if (javaWrapper.mHandle != 0) {
				nativeDestroy(javaWrapper.mHandle);
			}
			javaWrapper.mHandle = handle;
		}

		return javaWrapper;
	}

	public CoreGeoprocessingRaster() {
		mHandle = nativeCreate();
	}

	public CoreGeoprocessingRaster(String url, String format) {
		mHandle = nativeCreateWithURLAndFormat(url, format);
	}

	public String getFormat() {
		String returnValue = null;
		// A null array from native code comes back as a null format.
		byte[] utf16Bytes = nativeGetFormat(getHandle());
		if (utf16Bytes != null) {
			returnValue = new String(utf16Bytes, StandardCharsets.UTF_8);
		}
		return returnValue;
	}

	public void setFormat(String format) {
		nativeSetFormat(getHandle(), format);
	}

	private static native long nativeCreate();
	private static native long nativeCreateWithURLAndFormat(String url, String format);
    private static native byte[] nativeGetFormat(long handle);
    private static native void nativeSetFormat(long handle, String format);

}
