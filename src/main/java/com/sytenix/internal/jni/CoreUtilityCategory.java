/*
 * Wraps a native category handle whose only property is its name, read as UTF-8 bytes from native
 * code. Once the factory builds the wrapper, it owns the handle and releases it at most once
 * through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A category value assigned to a utility network element.
 */
public class CoreUtilityCategory implements Closeable {
	public long getHandle() {
		return mHandle;
	}
	
	public static CoreUtilityCategory createCoreUtilityCategoryFromHandle(long handle) {
		CoreUtilityCategory instance = null;
		
		// Zero means no native category, so the factory returns null.
		if (handle != 0) {
			instance = new CoreUtilityCategory();
			if (instance.mHandle != 0) {
				CoreUtilityCategory.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityCategory() {
	}
	
	/**
	 * The name of the category.
	 */
	public String getName() {
		byte[] nativeRetVal = CoreUtilityCategory.nativeGetName(getHandle());
		// A null byte array maps to a null name; any other array is decoded as UTF-8.
		String nativeRetVal2 = nativeRetVal != null ? new String(nativeRetVal, StandardCharsets.UTF_8) : null;
		return nativeRetVal2;
		
	}
	
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityCategory.\n" + e.getMessage());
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
		// The atomic flag stops a second dispose, or a later finalizer, from destroying the handle
		// again.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityCategory.nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native byte[] nativeGetName(long handle);
	
	static {
		ArcGISEnvironment.initialize();
	}
}
