package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one native configuration object. It is Closeable, so try-with-resources releases it, and
 * close shares the once-only guard with dispose and finalize.
 */
public class CoreInteractionConfiguration implements Closeable
{
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Unlike CoreInsets, the no-arg constructor here allocates a native object. The factory below
	 * has to account for that.
	 */
	public CoreInteractionConfiguration() {
		mHandle = nativeCreate();
	}

	/**
	 * Returns null for 0. The native object made by the public constructor is destroyed before the
	 * given handle is adopted; without that step, every wrapped handle would leak one native
	 * configuration.
	 */
	public static CoreInteractionConfiguration createCoreInteractionConfigurationFromHandle(long handle)
	{
		CoreInteractionConfiguration ret = null;
		if (handle != 0) {
			ret = new CoreInteractionConfiguration();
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

	private static native long nativeCreate();

	protected static native void nativeDestroy(long handle);

	/**
	 * Specifies whether the selected element allows its deletion or not.
	 * 
	 * @return A Boolean value indicating whether deleting the selected elements is allowed.
	 */
	public boolean getAllowDeletingSelectedElement()
	{
		return nativeGetAllowDeletingSelectedElement(getHandle());
	}

	public void setAllowDeletingSelectedElement(boolean value)
	{
		nativeSetAllowDeletingSelectedElement(getHandle(), value);
	}

	private static native boolean nativeGetAllowDeletingSelectedElement(long thisHandle);

	private static native void nativeSetAllowDeletingSelectedElement(long thisHandle, boolean value);

	/**
	 * Specifies whether implicitly selecting the whole geometry of the selected element upon movement is allowed or not.
	 * 
	 * @return A Boolean value indicating whether selecting the whole geometry upon movement is allowed.
	 */
	public boolean getAllowGeometrySelection()
	{
		return nativeGetAllowGeometrySelection(getHandle());
	}

	public void setAllowGeometrySelection(boolean value)
	{
		nativeSetAllowGeometrySelection(getHandle(), value);
	}

	private static native boolean nativeGetAllowGeometrySelection(long thisHandle);

	private static native void nativeSetAllowGeometrySelection(long thisHandle, boolean value);

	/**
	 * Specifies whether mid-vertex selection is allowed or not.
	 * 
	 * @return A Boolean value indicating whether mid-vertex selection is allowed.
	 */
	public boolean getAllowMidVertexSelection()
	{
		return nativeGetAllowMidVertexSelection(getHandle());
	}

	public void setAllowMidVertexSelection(boolean value)
	{
		nativeSetAllowMidVertexSelection(getHandle(), value);
	}

	private static native boolean nativeGetAllowMidVertexSelection(long thisHandle);

	private static native void nativeSetAllowMidVertexSelection(long thisHandle, boolean value);

	/**
	 * Specifies whether moving the selected element is allowed or not.
	 * 
	 * @return A Boolean value indicating whether moving the selected elements is allowed.
	 */
	public boolean getAllowMovingSelectedElement()
	{
		return nativeGetAllowMovingSelectedElement(getHandle());
	}

	public void setAllowMovingSelectedElement(boolean value)
	{
		nativeSetAllowMovingSelectedElement(getHandle(), value);
	}

	private static native boolean nativeGetAllowMovingSelectedElement(long thisHandle);

	private static native void nativeSetAllowMovingSelectedElement(long thisHandle, boolean value);

	/**
	 * Specifies whether part creation is allowed or not.
	 * 
	 * @return A Boolean value indicating whether part creation is allowed.
	 */
	public boolean getAllowPartCreation()
	{
		return nativeGetAllowPartCreation(getHandle());
	}

	public void setAllowPartCreation(boolean value)
	{
		nativeSetAllowPartCreation(getHandle(), value);
	}

	private static native boolean nativeGetAllowPartCreation(long thisHandle);

	private static native void nativeSetAllowPartCreation(long thisHandle, boolean value);

	/**
	 * Specifies whether part selection is allowed or not.
	 * 
	 * @return A Boolean value indicating whether part selection is allowed.
	 */
	public boolean getAllowPartSelection()
	{
		return nativeGetAllowPartSelection(getHandle());
	}

	public void setAllowPartSelection(boolean value)
	{
		nativeSetAllowPartSelection(getHandle(), value);
	}

	private static native boolean nativeGetAllowPartSelection(long thisHandle);

	private static native void nativeSetAllowPartSelection(long thisHandle, boolean value);

	/**
	 * Specifies whether vertex creation is allowed or not.
	 * 
	 * @return A Boolean value indicating whether vertex creation is allowed.
	 */
	public boolean getAllowVertexCreation()
	{
		return nativeGetAllowVertexCreation(getHandle());
	}

	public void setAllowVertexCreation(boolean value)
	{
		nativeSetAllowVertexCreation(getHandle(), value);
	}

	private static native boolean nativeGetAllowVertexCreation(long thisHandle);

	private static native void nativeSetAllowVertexCreation(long thisHandle, boolean value);

	/**
	 * Specifies whether vertex selection is allowed or not.
	 * 
	 * @return A Boolean value indicating whether vertex selection is allowed.
	 */
	public boolean getAllowVertexSelection()
	{
		return nativeGetAllowVertexSelection(getHandle());
	}

	public void setAllowVertexSelection(boolean value)
	{
		nativeSetAllowVertexSelection(getHandle(), value);
	}

	private static native boolean nativeGetAllowVertexSelection(long thisHandle);

	private static native void nativeSetAllowVertexSelection(long thisHandle, boolean value);

	/**
	 * Specifies whether making a selection is required before moving.
	 * 
	 * @return A Boolean value indicating whether making a selection is required before moving.
	 */
	public boolean getRequireSelectionBeforeMove()
	{
		return nativeGetRequireSelectionBeforeMove(getHandle());
	}

	/**
	 * Specifies whether making a selection is required before moving.
	 * 
	 * @param value A Boolean value indicating whether making a selection is required before moving.
	 */
	public void setRequireSelectionBeforeMove(boolean value)
	{
		nativeSetRequireSelectionBeforeMove(getHandle(), value);
	}

	private static native boolean nativeGetRequireSelectionBeforeMove(long thisHandle);

	private static native void nativeSetRequireSelectionBeforeMove(long thisHandle, boolean value);

	/**
	 * Specifies whether the creation is allowed or not.
	 * 
	 * @param creationAllowed A Boolean value indicating whether the creation is allowed.
	 */
	public void setAllowCreation(boolean creationAllowed)
	{
		nativeSetAllowCreation(getHandle(), creationAllowed);
	}

	private static native void nativeSetAllowCreation(long thisHandle, boolean creationAllowed);

	/**
	 * Specifies whether the deletion is allowed or not.
	 * 
	 * @param deletionAllowed A Boolean value indicating whether the deletion is allowed.
	 */
	public void setAllowDeletion(boolean deletionAllowed)
	{
		nativeSetAllowDeletion(getHandle(), deletionAllowed);
	}

	private static native void nativeSetAllowDeletion(long thisHandle, boolean deletionAllowed);

	/**
	 * Specifies whether the selection is allowed or not.
	 * 
	 * @param selectionAllowed A Boolean value indicating whether the selection is allowed.
	 */
	public void setAllowSelection(boolean selectionAllowed)
	{
		nativeSetAllowSelection(getHandle(), selectionAllowed);
	}

	private static native void nativeSetAllowSelection(long thisHandle, boolean selectionAllowed);

	/**
	 * Specifies whether the transformation is allowed or not.
	 * 
	 * @param transformationAllowed A Boolean value indicating whether the transformation is allowed.
	 */
	public void setAllowTransformation(boolean transformationAllowed)
	{
		nativeSetAllowTransformation(getHandle(), transformationAllowed);
	}

	private static native void nativeSetAllowTransformation(long thisHandle, boolean transformationAllowed);

	static {
		// Ensures the environment is initialized before any native method of this class is
		// reached.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Fallback release when the object was never closed. Exceptions are printed, and
	 * super.finalize runs regardless.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try {
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreInteractionConfiguration.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * Delegates to dispose, so try-with-resources and explicit disposal release the native object
	 * the same single time.
	 */
	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	/**
	 * compareAndSet allows only one release, even if dispose and finalize race. The handle is
	 * zeroed afterwards, so any later call passes 0 to native code.
	 */
	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}
}
