package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Floor level contains all info about the floor level in the data model.
 */
public class CoreFloorLevel implements Closeable, CoreInstanceId {

	static {
		// Runs before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * A zero handle yields null. Otherwise the new wrapper holds the given native handle.
	 */
	public static CoreFloorLevel createCoreFloorLevelFromHandle(long handle) {
		CoreFloorLevel value = null;
		if (handle != 0) {
			value = new CoreFloorLevel();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	protected CoreFloorLevel() {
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
			System.err.println("Error - exception thrown in finalizer of CoreFloorLevel.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Disposes the CoreFloorLevel instance.
	 */
	@Override
	public void close() {
		// Delegates to dispose, so try-with-resources and explicit disposal share the same
		// once-only teardown.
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
	 * A link to the CoreFloorFacility that is the parent of the level.
	 */
	public CoreFloorFacility getFacility() {
		// Each call wraps the returned handle in a new facility object, and a zero handle gives
		// null.
		return CoreFloorFacility.createCoreFloorFacilityFromHandle(nativeGetFacility(getHandle()));
	}

	/**
	 * Gets the geometry of the floor level.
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
	 * Bool that specifies if the floor level is visible.
	 */
	public boolean getIsVisible() {
		return nativeGetIsVisible(getHandle());
	}

	/**
	 * Bool that specifies if the floor level is visible.
	 */
	public void setIsVisible(boolean isVisible) {
		nativeSetIsVisible(getHandle(), isVisible);
	}

	/**
	 * Unique identifier for the floor level within the dataset.
	 */
	public String getLevelId() {
		byte[] val = nativeGetLevelId(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the level number of the floor level.
	 */
	public int getLevelNumber() {
		return nativeGetLevelNumber(getHandle());
	}

	/**
	 * This specifies a human readable long name for the floor Level.
	 */
	public String getLongName() {
		byte[] val = nativeGetLongName(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * This specifies a human readable short name for the floor Level.
	 */
	public String getShortName() {
		byte[] val = nativeGetShortName(getHandle());
		return val != null ? new String(val, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the vertical order of the level within the facility.
	 */
	public int getVerticalOrder() {
		return nativeGetVerticalOrder(getHandle());
	}

	protected static native void nativeDestroy(long jHandle);

	private static native long nativeGetFacility(long jHandle);

	private static native long nativeGetGeometry(long jHandle);

	private static native long nativeGetInstanceId(long jHandle);

	private static native boolean nativeGetIsVisible(long jHandle);

	private static native void nativeSetIsVisible(long jHandle, boolean isVisible);

	private static native byte[] nativeGetLevelId(long jHandle);

	private static native int nativeGetLevelNumber(long jHandle);

	private static native byte[] nativeGetLongName(long jHandle);

	private static native byte[] nativeGetShortName(long jHandle);

	private static native int nativeGetVerticalOrder(long jHandle);

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;

	private volatile Long mInstanceId;
}
