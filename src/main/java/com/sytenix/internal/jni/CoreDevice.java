/*
 * Wraps a native device handle. The only way shown to obtain one is createOGL, which passes the
 * native result through the handle factory. Unlike the other wrappers here it has no finalizer, so
 * the native handle is released only when close or dispose is called, and the atomic flag keeps
 * that to a single release.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDevice implements java.io.Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected CoreDevice() {
	}


	/**
	 * Returns null for handle 0. Otherwise it adopts the handle in a new wrapper, destroying any
	 * handle the constructor had already set.
	 */
	public static CoreDevice createCoreDeviceFromHandle(long nativeHandle) {
		CoreDevice object;
		if (nativeHandle != 0) {
			object = new CoreDevice();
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

	/**
	 * Returns null if the native create call yields 0.
	 */
	public static CoreDevice createOGL() {
		return createCoreDeviceFromHandle(nativeCreateOGL());
	}

	@Override
	public void close() {

		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {

		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeCreateOGL();

	protected static native void nativeDestroy(long nativeHandle);

}
