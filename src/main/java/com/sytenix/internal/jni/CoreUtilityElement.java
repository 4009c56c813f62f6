/*
 * Wraps a native utility-element handle and exposes its asset group, asset type, network source,
 * global id, object id and validity, plus a settable edge fraction and terminal. Getters pass the
 * stored handle to static native methods. Object results come back as fresh wrappers built from
 * the returned handle by each type's factory. The setters write through to the native object and
 * keep no Java-side state. The wrapper owns its handle and frees it at most once via disposeInner,
 * reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An element in a utility network.
 */
public class CoreUtilityElement implements Closeable {
	public long getHandle() {
		return mHandle;
	}
	
	public static CoreUtilityElement createCoreUtilityElementFromHandle(long handle) {
		CoreUtilityElement instance = null;
		
		// Returns null for a zero handle; a nonzero one is adopted, and any handle the fresh
		// instance already held is destroyed first.
		if (handle != 0) {
			instance = new CoreUtilityElement();
			if (instance.mHandle != 0) {
				CoreUtilityElement.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityElement() {
	}
	
	/**
	 * The asset group associated with the utility element.
	 */
	public CoreUtilityAssetGroup getAssetGroup() {
		// The asset-group factory returns null when the native side returns a zero handle.
		return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(CoreUtilityElement.nativeGetAssetGroup(getHandle()));
	}
	
	/**
	 * The asset type associated with the utility element.
	 */
	public CoreUtilityAssetType getAssetType() {
		return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(CoreUtilityElement.nativeGetAssetType(getHandle()));
	}
	
	/**
	 * The fraction along the edge element.
	 */
	public double getFractionAlongEdge() {
		return CoreUtilityElement.nativeGetFractionAlongEdge(getHandle());
	}
	public void setFractionAlongEdge(double value) {
		// The value goes straight to the native object, with no range check on the Java side.
		CoreUtilityElement.nativeSetFractionAlongEdge(getHandle(), value);
	}
	
	/**
	 * The global id of the object the element represents.
	 */
	public CoreGUID getGlobalId() {
		return CoreGUID.createCoreGUIDFromHandle(CoreUtilityElement.nativeGetGlobalId(getHandle()));
	}
	
	/**
	 * Indicates if the element is valid.
	 */
	public boolean getIsValid() {
		return CoreUtilityElement.nativeGetIsValid(getHandle());
	}
	
	/**
	 * The network source associated with the element.
	 */
	public CoreUtilityNetworkSource getNetworkSource() {
		return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(CoreUtilityElement.nativeGetNetworkSource(getHandle()));
	}
	
	/**
	 * The object ID of the feature or object the element represents.
	 */
	public long getObjectId() {
		return CoreUtilityElement.nativeGetObjectId(getHandle());
	}
	
	/**
	 * The terminal of the element.
	 */
	public CoreUtilityTerminal getTerminal() {
		return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(CoreUtilityElement.nativeGetTerminal(getHandle()));
	}
	public void setTerminal(CoreUtilityTerminal value) {
		// A null terminal is sent as handle zero; otherwise the terminal's handle is passed, and
		// the terminal wrapper is not disposed here.
		CoreUtilityElement.nativeSetTerminal(getHandle(), value != null ? value.getHandle() : 0);
	}
	
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityElement.\n" + e.getMessage());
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
		// The flag flips only once, so native destroy runs at most once, and the handle then reads
		// as zero for any later call.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityElement.nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native long nativeGetAssetGroup(long handle);
	
	private static native long nativeGetAssetType(long handle);
	
	private static native double nativeGetFractionAlongEdge(long handle);
	
	private static native long nativeGetGlobalId(long handle);
	
	private static native boolean nativeGetIsValid(long handle);
	
	private static native long nativeGetNetworkSource(long handle);
	
	private static native long nativeGetObjectId(long handle);
	
	private static native long nativeGetTerminal(long handle);
	
	private static native void nativeSetFractionAlongEdge(long handle, double value);
	
	private static native void nativeSetTerminal(long handle, long value);
	
	static {
		// Class loading runs the environment initialisation before any native method of this class
		// is invoked.
		ArcGISEnvironment.initialize();
	}
}
