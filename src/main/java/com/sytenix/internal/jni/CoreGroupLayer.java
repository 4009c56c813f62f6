/*
 * Gives Java access to a native group layer through a long handle: each getter and setter passes
 * that handle to a static native method and wraps or unwraps the result. Handles that native code
 * returns, as in clone and getLayers, go through the matching fromHandle factory, so a zero handle
 * gives null. Enum values cross as integers through getValue and fromValue. The instance id is
 * fetched once and then cached.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GroupLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreGroupLayer extends CoreLayer implements CoreInstanceId  {

    private CoreGroupLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGroupLayer createCoreGroupLayerFromHandle(long handle) {
        CoreGroupLayer object = null;
        if (handle != 0) {
            object = new CoreGroupLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGroupLayer(CoreVector text) {
        // A null text vector is sent to native code as handle 0.
        mHandle = nativeCreateWithText(text != null ? text.getHandle() : 0);
    }

    public CoreGroupLayer clone() {
        // Wraps the handle that nativeClone returns in a new CoreGroupLayer; a zero result gives
        // null.
        return CoreGroupLayer.createCoreGroupLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreVector getLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayers(getHandle()));
    }

    public boolean getShowChildrenInLegend() {
        return nativeGetShowChildrenInLegend(getHandle());
    }

    public CoreGroupVisibilityMode getVisibilityMode() {
        // Throws UnsupportedOperationException if native code reports a code other than 0, 1 or 2.
        return CoreGroupVisibilityMode.fromValue(nativeGetVisibilityMode(getHandle()));
    }

    public void setShowChildrenInLegend(boolean value) {
        nativeSetShowChildrenInLegend(getHandle(), value);
    }

    public void setVisibilityMode(CoreGroupVisibilityMode value) {
        // value must not be null, because getValue is called on it directly; native code receives
        // only its integer code.
        nativeSetVisibilityMode(getHandle(), value.getValue());
    }

    public Long getInstanceId() {
        // Native code is asked only on first use, and later calls get the cached Long. The
        // volatile field makes a stored id visible to other threads, but two threads calling at
        // the same moment may each make the native query.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithText(long text);
    private static native long nativeClone(long handle);
    private static native long nativeGetLayers(long handle);
    private static native boolean nativeGetShowChildrenInLegend(long handle);
    private static native int nativeGetVisibilityMode(long handle);
    private static native void nativeSetShowChildrenInLegend(long handle, boolean value);
    private static native void nativeSetVisibilityMode(long handle, int value);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
