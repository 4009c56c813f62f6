package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An asset type in a utility network.
 */
public class CoreUtilityAssetType implements Closeable, CoreInstanceId {
	public long getHandle() {
		return mHandle;
	}
	
	/**
	 * Returns null for a zero handle. Otherwise the wrapper keeps the handle and destroys it when
	 * disposed or finalized.
	 */
	public static CoreUtilityAssetType createCoreUtilityAssetTypeFromHandle(long handle) {
		CoreUtilityAssetType instance = null;
		
		if (handle != 0) {
			instance = new CoreUtilityAssetType();
			if (instance.mHandle != 0) {
				CoreUtilityAssetType.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityAssetType() {
	}
	
	/**
	 * Gets the type of deletion for the asset type.
	 */
	public CoreUtilityAssociationDeletionSemantics getAssociationDeletionSemantics() {
		return CoreUtilityAssociationDeletionSemantics.fromValue(CoreUtilityAssetType.nativeGetAssociationDeletionSemantics(getHandle()));
	}
	
	/**
	 * Gets the association role of the asset type.
	 */
	public CoreUtilityAssociationRole getAssociationRole() {
		return CoreUtilityAssociationRole.fromValue(CoreUtilityAssetType.nativeGetAssociationRole(getHandle()));
	}
	
	/**
	 * Gets the categories of the asset type.
	 */
	public CoreArray getCategories() {
		return CoreArray.createFromHandle(
				CoreUtilityAssetType.nativeGetCategories(getHandle()));
	}
	
	/**
	 * Gets the asset type code for the asset type.
	 */
	public int getCode() {
		return CoreUtilityAssetType.nativeGetCode(getHandle());
	}
	
	/**
	 * Gets the container view scale of the asset type.
	 */
	public double getContainerViewScale() {
		return CoreUtilityAssetType.nativeGetContainerViewScale(getHandle());
	}
	
	/**
	 * Gets the instance identifier, cached after the first call.
	 */
	public Long getInstanceId() {
		// The value is cached in a volatile field. Concurrent first calls may each query native
		// code, and the last write wins.
		if (mInstanceId == null) {
			mInstanceId = (Long)new Long(CoreUtilityAssetType.nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
	}
	private volatile Long mInstanceId;
	
	public String getName() {
		// A null byte array stays null. Any other result is decoded as UTF-8.
		byte[] nativeRetVal = CoreUtilityAssetType.nativeGetName(getHandle());
		String nativeRetVal2 = nativeRetVal != null ? new String(nativeRetVal, StandardCharsets.UTF_8) : null;
		return nativeRetVal2;
		
	}
	
	/**
	 * Gets the terminal configuration of the asset type, or null if it has none.
	 */
	public CoreUtilityTerminalConfiguration getTerminalConfiguration() {
		// A zero handle from native code becomes null, which callers must treat as having no
		// terminal configuration.
		return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(
				CoreUtilityAssetType.nativeGetTerminalConfiguration(getHandle()));
	}
	
	/**
	 * This catches instances that were never closed. Errors are printed rather than thrown, and
	 * super.finalize runs in every case.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetType.\n" + e.getMessage());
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
		// Only the first caller passes this check, so the native handle is destroyed at most once.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityAssetType.nativeDestroy(getHandle());
			}
			// From here on, getters pass a zero handle to native code.
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native int nativeGetAssociationDeletionSemantics(long handle);
	
	private static native int nativeGetAssociationRole(long handle);
	
	private static native long nativeGetCategories(long handle);
	
	private static native int nativeGetCode(long handle);
	
	private static native double nativeGetContainerViewScale(long handle);
	
	private static native long nativeGetInstanceId(long handle);
	
	private static native byte[] nativeGetName(long handle);
	
	private static native long nativeGetTerminalConfiguration(long handle);
	
	static {
		// This ensures the environment is initialized before any native method of this class runs.
		ArcGISEnvironment.initialize();
	}
}
