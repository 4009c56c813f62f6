package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Floor facility contains all info about the floor facility in the data model
 */
public class CoreFloorFacility implements Closeable, CoreInstanceId {

	static {
		// Runs before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * A zero handle yields null. Otherwise the new wrapper holds the given native handle.
	 */
	public static CoreFloorFacility createCoreFloorFacilityFromHandle(long handle) {
		CoreFloorFacility value = null;
		if (handle != 0) {
			value = new CoreFloorFacility();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	protected CoreFloorFacility() {
	}

	public long getHandle() {
		return mHandle;
	}

	/**
	 * Exceptions from cleanup are printed, not rethrown, and super.finalize still runs.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFloorFacility.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Disposes the CoreFloorFacility instance.
	 */
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * compareAndSet makes the native destroy run at most once across close, dispose and the
	 * finalizer. The handle is then zeroed, so later getters pass 0 to native code.
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	/**
	 * Type identifier for a floor facility within the data model
	 */
	public String getFacilityId() {
		byte[] val = nativeGetFacilityId(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the geometry of the facility.
	 */
	public CoreGeometry getGeometry() {
		return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * Gets the instance id, fetched from native code on the first call and cached.
	 */
	@Override
	public Long getInstanceId() {
		// Check and set are not atomic, so concurrent first calls may each fetch the id. The
		// volatile field makes a stored id visible to other threads.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

	/**
	 * A list of references to the Levels contained in the facility.
	 */
	public CoreArray getLevels() {
		return CoreArray.createFromHandle(nativeGetLevels(getHandle()));
	}

	/**
	 * A human readable short name of the facility.
	 */
	public String getName() {
		byte[] val = nativeGetName(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * This gives a link reference to the Site the Facility is located within.
	 */
	public CoreFloorSite getSite() {
		// Each call wraps the returned handle in a new object, and a zero handle gives null.
		return CoreFloorSite.createCoreFloorSiteFromHandle(nativeGetSite(getHandle()));
	}

	protected static native void nativeDestroy(long jHandle);

	private static native byte[] nativeGetFacilityId(long jHandle);

	private static native long nativeGetGeometry(long jHandle);

	private static native long nativeGetInstanceId(long jHandle);

	private static native long nativeGetLevels(long jHandle);

	private static native byte[] nativeGetName(long jHandle);

	private static native long nativeGetSite(long jHandle);

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;

	private volatile Long mInstanceId;
}
