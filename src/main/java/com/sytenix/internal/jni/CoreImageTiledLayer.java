package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

/**
 * Wraps a native ImageTiledLayer handle; the wrapper owns the handle it adopts.
 */
public class CoreImageTiledLayer extends CoreImageAdjustmentLayer implements CoreInstanceId  {
    private WeakReference<CoreTileCallbackListener> mTileRequestCallbackListener;
    private long mTileRequestCallbackHandle;

    protected CoreImageTiledLayer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImageTiledLayer createCoreImageTiledLayerFromHandle(long handle) {
        CoreImageTiledLayer object = null;
        if (handle != 0) {
            object = new CoreImageTiledLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreImageTiledLayer(CoreTileInfo tileInfo, CoreEnvelope envelope) {
        mHandle = nativeCreateWithTileInfoEnvelope(tileInfo != null ? tileInfo.getHandle() : 0, envelope != null ? envelope.getHandle() : 0);
    }

    public CoreImageTiledLayer clone() {
        return CoreImageTiledLayer.createCoreImageTiledLayerFromHandle(nativeClone(getHandle()));
    }

    public CoreNoDataTileBehavior getNoDataTileBehavior() {
        return CoreNoDataTileBehavior.fromValue(nativeGetNoDataTileBehavior(getHandle()));
    }

    public CoreTileInfo getTileInfo() {
        return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
    }

    public void setNoDataTile(CoreTileKey tileKey) {
        nativeSetNoDataTile(getHandle(), tileKey != null ? tileKey.getHandle() : 0);
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onTileRequest(long tileKeyHandle) {
        CoreTileKey tileKey = CoreTileKey.createCoreTileKeyFromHandle(tileKeyHandle);
        CoreTileCallbackListener listener = mTileRequestCallbackListener != null ? mTileRequestCallbackListener.get() : null;
        if (listener != null) {
            listener.tile(tileKey);
        } else if (tileKey != null) {
            tileKey.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setTileRequestCallback(CoreTileCallbackListener listener) {
        disposeTileRequestCallback();
        if (listener != null) {
            mTileRequestCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mTileRequestCallbackHandle = nativeSetTileRequestCallback(mHandle, this);
        }
    }

    /**
     * Releases the callbacks of this wrapper before the native object.
     */
    @Override
    public void dispose() {
        disposeTileRequestCallback();
        super.dispose();
    }

    private void disposeTileRequestCallback() {
        if (mTileRequestCallbackHandle != 0) {
            nativeDestroyImageTiledLayerTileRequestCallback(mHandle, mTileRequestCallbackHandle);
            mTileRequestCallbackHandle = 0;
            mTileRequestCallbackListener = null;
        }
    }

    public void setNoDataTileBehavior(CoreNoDataTileBehavior value) {
        nativeSetNoDataTileBehavior(getHandle(), value.getValue());
    }

    public void setTile(CoreTileKey tileKey, byte[] data) {
        nativeSetTile(getHandle(), tileKey != null ? tileKey.getHandle() : 0, data);
    }

    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithTileInfoEnvelope(long tileInfo, long envelope);
    private static native long nativeClone(long handle);
    private static native int nativeGetNoDataTileBehavior(long handle);
    private static native long nativeGetTileInfo(long handle);
    private static native void nativeSetNoDataTile(long handle, long tileKey);
    private static native long nativeSetTileRequestCallback(long handle, Object callback);
    private static native void nativeDestroyImageTiledLayerTileRequestCallback(long handle, long callbackHandle);
    private static native void nativeSetNoDataTileBehavior(long handle, int value);
    private static native void nativeSetTile(long handle, long tileKey, byte[] data);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
