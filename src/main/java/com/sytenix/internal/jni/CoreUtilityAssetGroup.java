/*
 * Wraps a native asset-group handle and exposes its code, name, asset types and a by-name
 * asset-type lookup by passing the handle to static native methods. The factory hands ownership of
 * the handle to the wrapper, and disposeInner frees it at most once, whether reached through
 * close, dispose or finalization; afterwards the handle reads as zero. Loading the class runs the
 * environment initialisation before any native call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A group of asset types in a utility network.
 */
public class CoreUtilityAssetGroup implements Closeable, CoreInstanceId {
	public long getHandle() {
		return mHandle;
	}
	
	public static CoreUtilityAssetGroup createCoreUtilityAssetGroupFromHandle(long handle) {
		CoreUtilityAssetGroup instance = null;
		
		// A zero handle yields null rather than an empty wrapper, so results of the by-name lookup
		// must be checked for null.
		if (handle != 0) {
			instance = new CoreUtilityAssetGroup();
			if (instance.mHandle != 0) {
				CoreUtilityAssetGroup.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityAssetGroup() {
	}
	
	/**
	 * Gets the asset types in the asset group.
	 */
	public CoreArray getAssetTypes() {
		return CoreArray.createFromHandle(CoreUtilityAssetGroup.nativeGetAssetTypes(getHandle()));
	}
	
	/**
	 * Gets the asset group code for the asset group.
	 */
	public int getCode() {
			return CoreUtilityAssetGroup.nativeGetCode(getHandle());
	}
	
	/**
	 * Gets the instance identifier, cached after the first call.
	 */
	public Long getInstanceId() {
		if (mInstanceId == null) {
			// Fetched from native code on the first call only; later calls return the cached boxed
			// value.
			mInstanceId = (Long)new Long(CoreUtilityAssetGroup.nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	private volatile Long mInstanceId;
	
	public String getName() {
		byte[] nativeRetVal = CoreUtilityAssetGroup.nativeGetName(getHandle());
		// Name bytes arrive as UTF-8; a null array gives a null name, not an empty string.
		String nativeRetVal2 = nativeRetVal != null ? new String(nativeRetVal, StandardCharsets.UTF_8) : null;
		return nativeRetVal2;
		
	}
	
	/**
	 * Gets the asset type with the specified name,
	 * <p/>
	 * or null if no such asset type exists.
	 */
	public CoreUtilityAssetType getAssetType(String code) {
		return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(CoreUtilityAssetGroup.nativeGetAssetType(getHandle(), code));
	}
	
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetGroup.\n" + e.getMessage());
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
		// compareAndSet lets only one caller through, so the native object is destroyed at most
		// once even when close and the finalizer race.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityAssetGroup.nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native long nativeGetAssetType(long handle, String code);
	
	private static native long nativeGetAssetTypes(long handle);
	
	private static native int nativeGetCode(long handle);
	
	private static native long nativeGetInstanceId(long handle);
	
	private static native byte[] nativeGetName(long handle);
	
	static {
		ArcGISEnvironment.initialize();
	}
}
