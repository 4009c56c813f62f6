/*
 * Holds four edge insets in a native object reached through a long handle, with each getter and
 * setter passing that handle to a matching native call. Instances come either from the value
 * constructor, which creates a new native object, or from the factory, which adopts a handle made
 * elsewhere. close, dispose and the finalizer all reach one release step, which destroys the
 * native object at most once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreInsets implements Closeable
{
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreInsets() {
	}

	/**
	 * Creates new insets with explicit values for each edge.
	 * 
	 * @param left Left inset.
	 * @param top Top inset.
	 * @param right Right inset.
	 * @param bottom Bottom inset
	 **/
	public CoreInsets(double left, double top, double right, double bottom)
	{
		mHandle = nativeCreate(left, top, right, bottom);
	}

	public static CoreInsets createCoreInsetsFromHandle(long handle)
	{
		CoreInsets ret = null;
		if (handle != 0) {
			ret = new CoreInsets();
			// The protected constructor leaves mHandle at zero, so this branch does not run here;
			// the given handle is adopted and is freed when this wrapper is disposed.
			if (ret.mHandle != 0)
				nativeDestroy(ret.mHandle);
			ret.mHandle = handle;
		}
		return ret;
	}

	public long getHandle()
	{
		return mHandle;
	}

	private static native long nativeCreate(double left, double top, double right, double bottom);

	protected static native void nativeDestroy(long handle);

	/**
	 * The bottom inset.
	 */
	public double getBottom()
	{
		return nativeGetBottom(getHandle());
	}

	public void setBottom(double value)
	{
		nativeSetBottom(getHandle(), value);
	}

	private static native double nativeGetBottom(long thisHandle);

	private static native void nativeSetBottom(long thisHandle, double value);

	/**
	 * The left inset.
	 */
	public double getLeft()
	{
		return nativeGetLeft(getHandle());
	}

	public void setLeft(double value)
	{
		nativeSetLeft(getHandle(), value);
	}

	private static native double nativeGetLeft(long thisHandle);

	private static native void nativeSetLeft(long thisHandle, double value);

	/**
	 * The right inset.
	 */
	public double getRight()
	{
		return nativeGetRight(getHandle());
	}

	public void setRight(double value)
	{
		nativeSetRight(getHandle(), value);
	}

	private static native double nativeGetRight(long thisHandle);

	private static native void nativeSetRight(long thisHandle, double value);

	/**
	 * The top inset.
	 */
	public double getTop()
	{
		return nativeGetTop(getHandle());
	}

	public void setTop(double value)
	{
		nativeSetTop(getHandle(), value);
	}

	private static native double nativeGetTop(long thisHandle);

	private static native void nativeSetTop(long thisHandle, double value);

	/**
	 * Indicates whether the insets are empty.
	 * 
	 * @return A Boolean value indicating whether the insets are empty.
	 */
	public boolean getIsEmpty()
	{
		return nativeGetIsEmpty(getHandle());
	}

	private static native boolean nativeGetIsEmpty(long thisHandle);

	static {
		// Runs once when the class loads, before any native method of this class is called.
		ArcGISEnvironment.initialize();
	}

	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreInsets.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	private void disposeInner()
	{
		// compareAndSet lets only the first of close, dispose or finalize release the handle, even
		// when they run on different threads; later calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// After release the handle is zero, so later getters and setters pass 0 rather than
			// the freed handle.
			mHandle = 0;
		}
	}
}
