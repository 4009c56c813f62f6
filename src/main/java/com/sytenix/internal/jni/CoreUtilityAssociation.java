/*
 * Wraps a native association handle that links two utility elements, exposing its type, edge
 * fraction, geometry, global id, containment visibility and both end elements. The property
 * getters pass the stored handle to a static native method and convert or wrap the result. The end
 * elements come back as new wrappers, or null when the native side returns a zero handle. The
 * handle is freed at most once by disposeInner, which close, dispose and the finalizer share.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A connection between two elements in a utility network.
 */
public class CoreUtilityAssociation implements Closeable {
	public long getHandle() {
		return mHandle;
	}
	
	public static CoreUtilityAssociation createCoreUtilityAssociationFromHandle(long handle) {
		CoreUtilityAssociation instance = null;
		
		// A zero handle gives null; otherwise the wrapper takes the handle and becomes responsible
		// for destroying it.
		if (handle != 0) {
			instance = new CoreUtilityAssociation();
			if (instance.mHandle != 0) {
				CoreUtilityAssociation.nativeDestroy(instance.mHandle);
			}
			
			instance.mHandle = handle;
		}
		
		return instance;
	}
	protected long mHandle;
	protected CoreUtilityAssociation() {
	}
	
	/**
	 * The type of the association.
	 */
	public CoreUtilityAssociationType getAssociationType() {
		return CoreUtilityAssociationType.fromValue(CoreUtilityAssociation.nativeGetAssociationType(getHandle()));
	}
	
	/**
	 * The fraction along the edge of the association.
	 */
	public double getFractionAlongEdge() {
		return CoreUtilityAssociation.nativeGetFractionAlongEdge(getHandle());
	}
	
	public CoreUtilityElement getFromElement() {
		// Wrapped the same way as the to end; a zero native handle for the from end yields null.
		return CoreUtilityElement.createCoreUtilityElementFromHandle(CoreUtilityAssociation.nativeGetFromElement(
				getHandle()));
	}
	
	/**
	 * The geometry of the association.
	 */
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(
				CoreUtilityAssociation.nativeGetGeometry(getHandle()));
	}
	
	/**
	 * The global id of the association.
	 */
	public CoreGUID getGlobalId() {
		return CoreGUID.createCoreGUIDFromHandle(
				CoreUtilityAssociation.nativeGetGlobalId(getHandle()));
	}
	
	/**
	 * Indicates whether the containment of the association is visible.
	 */
	public boolean getIsContainmentVisible() {
		return CoreUtilityAssociation.nativeGetIsContainmentVisible(getHandle());
	}
	
	public CoreUtilityElement getToElement() {
		return CoreUtilityElement.createCoreUtilityElementFromHandle(CoreUtilityAssociation.nativeGetToElement(
				getHandle()));
	}
	
	protected void finalize() throws Throwable {
		try {
			// Exceptions are only logged here, and super.finalize still runs through the finally
			// block.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociation.\n" + e.getMessage());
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
		// Only the first caller to flip the flag destroys the native object; resetting the handle
		// to zero makes later getters pass zero to native code.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				CoreUtilityAssociation.nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	
	protected static native void nativeDestroy(long handle);
	
	private static native int nativeGetAssociationType(long handle);
	
	private static native double nativeGetFractionAlongEdge(long handle);
	
	private static native long nativeGetFromElement(long handle);
	
	private static native long nativeGetGeometry(long handle);
	
	private static native long nativeGetGlobalId(long handle);
	
	private static native boolean nativeGetIsContainmentVisible(long handle);
	
	private static native long nativeGetToElement(long handle);
	
	static {
		// Runs the environment initialisation when the class loads, before any of its native
		// methods can be called.
		ArcGISEnvironment.initialize();
	}
}
