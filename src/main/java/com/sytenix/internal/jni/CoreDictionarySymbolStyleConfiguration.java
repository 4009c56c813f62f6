/*
 * Wraps one native configuration entry of a dictionary symbol style, with a name, info text, a
 * domain of allowed values and a current value that can be set. String properties arrive from
 * native code as UTF-8 bytes and are decoded here. The value and domain come back as new wrapper
 * objects. The handle is released once, through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDictionarySymbolStyleConfiguration implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDictionarySymbolStyleConfiguration() {
	}


	/**
	 * Returns null for handle 0, so callers must check the result before use.
	 */
	public static CoreDictionarySymbolStyleConfiguration createCoreDictionarySymbolStyleConfigurationFromHandle(long nativeHandle) {
		CoreDictionarySymbolStyleConfiguration object;
		if (nativeHandle != 0) {
			object = new CoreDictionarySymbolStyleConfiguration();
			if (object.mHandle != 0) {
				object.nativeDestroy(object.mHandle);
			}
			object.mHandle = nativeHandle;
		} else {
			object = null;
		}
		return object;
	}

	protected long mHandle;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public long getHandle() {

		return mHandle;
	}

	public CoreArray getDomain() {

		// The domain arrives as a native array wrapped in a new CoreArray, and that array must be
		// disposed separately.
		return CoreArray.createFromHandle(nativeGetDomain(getHandle()));
	}

	public String getInfo() {
		// A null byte array from native code gives a null string. Otherwise the bytes are decoded
		// as UTF-8.
		byte[] tmpVal = nativeGetInfo(getHandle());
		return tmpVal != null ? new String(tmpVal, StandardCharsets.UTF_8) : null;
	}

	public String getName() {
		byte[] tmpVal = nativeGetName(getHandle());
		return tmpVal != null ? new String(tmpVal, StandardCharsets.UTF_8) : null;
	}

	public CoreElement getValue() {

		// Each call returns a new CoreElement wrapper, or null when the native value handle is 0.
		return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	public void setValue(CoreElement value) {

		// The element is passed by handle and null becomes 0. The Java wrapper passed in is not
		// kept by this object.
		nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
	}


	@Override
	protected void finalize() throws Throwable {
		try {
			// Exceptions from disposal are printed so that super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreDictionarySymbolStyleConfiguration.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {

		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {

		// The atomic flag makes sure only one of close, dispose and the finalizer destroys the
		// handle. Zeroing mHandle makes later calls pass 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long nativeHandle);

	private static native long nativeGetDomain(long nativeHandle);

	private static native byte[] nativeGetInfo(long nativeHandle);

	private static native byte[] nativeGetName(long nativeHandle);

	private static native long nativeGetValue(long nativeHandle);

	private static native void nativeSetValue(long nativeHandle, long value);

}
