/*
 * Wraps a native record of where an entity record's source object sits: a source table index, an
 * object ID and a position within that table. The three values are given at construction, and each
 * can be read and overwritten through paired native getter and setter calls on mHandle. Wrappers
 * made from a handle take ownership of it, and close, dispose and the finalizer all lead into one
 * guarded release.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines the position of the source object of an entity record.
 */
public class CoreSourceObjectPosition implements Closeable {

	protected long mHandle;

	/**
	 * Leaves mHandle at zero for createCoreSourceObjectPositionFromHandle to fill.
	 */
	protected CoreSourceObjectPosition() {
		super();
	}

	public long getHandle() {
		return mHandle;
	}

	static {
		// Class initialization triggers environment setup before any native method of this class
		// runs.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Set on the first disposal so nativeDestroy runs only once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);


	public CoreSourceObjectPosition(int sourceIndex, long sourceObjectId, double position) {
		this.mHandle = nativeCreateWithPosition(sourceIndex, sourceObjectId, position);
	}

	/**
	 * Returns null when handle is zero; a nonzero handle becomes owned by the returned wrapper.
	 */
	public static CoreSourceObjectPosition createCoreSourceObjectPositionFromHandle(long handle) {
		CoreSourceObjectPosition result = null;
		if (handle != 0L) {
			result = new CoreSourceObjectPosition();
			if (result.mHandle != 0L) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	private static native long nativeCreateWithPosition(int sourceIndex, long sourceObjectId, double position);

	/**
	 * The position of the source object ID in the source table.
	 */
	public double getPosition() {
		return nativeGetPosition(getHandle());
	}

	public void setPosition(double position) {
		nativeSetPosition(getHandle(), position);
	}

	private static native double nativeGetPosition(long handle);

	private static native void nativeSetPosition(long handle, double position);

	/**
	 * The index of the source table.
	 */
	public int getSourceIndex() {
		return nativeGetSourceIndex(getHandle());
	}

	public void setSourceIndex(int sourceIndex) {
		nativeSetSourceIndex(getHandle(), sourceIndex);
	}

	private static native int nativeGetSourceIndex(long handle);

	private static native void nativeSetSourceIndex(long handle, int sourceIndex);

	/**
	 * The object ID of an identified object.
	 */
	public long getSourceObjectId() {
		return nativeGetSourceObjectId(getHandle());
	}

	public void setSourceObjectId(long sourceObjectId) {
		nativeSetSourceObjectId(getHandle(), sourceObjectId);
	}

	private static native long nativeGetSourceObjectId(long handle);

	private static native void nativeSetSourceObjectId(long handle, long sourceObjectId);

	protected static native void nativeDestroy(long handle);

	/**
	 * Releases the native object if neither close nor dispose was called; an exception during
	 * release is printed, and super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSourceObjectPosition.\n"+ e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0L) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}
}
