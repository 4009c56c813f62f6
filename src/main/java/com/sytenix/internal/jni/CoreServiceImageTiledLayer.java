/*
 * Wraps a native tiled image layer handle and connects its tile-generation requests to a Java
 * listener. A listener given to setGenerateRequestCallback is held weakly and registered natively
 * along with this object. Each request handle reaching onGenerateRequest becomes a CoreTileKey for
 * that listener, or is disposed when no listener is reachable. Answers go back through setRequest.
 * dispose and finalize release the callback registration once, guarded by mDisposed, before the
 * base class cleanup.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The service image tiled layer.
 */
public class CoreServiceImageTiledLayer extends CoreImageTiledLayer implements CoreRemoteResource {
    protected CoreServiceImageTiledLayer() {
		super();
	}
	/**
	 * Adopts an existing native handle and returns null for 0. If the new instance already holds a
	 * handle, that handle is destroyed first so only nativeHandle is kept.
	 */
	public static CoreServiceImageTiledLayer createCoreServiceImageTiledLayerFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            CoreServiceImageTiledLayer classObject = new CoreServiceImageTiledLayer();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Set once by disposeInner, so the callback is released at most once across dispose and
     * finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Construct a ServiceImageTiledLayer from a tile info and full extent.
     */
    public CoreServiceImageTiledLayer(CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
        // A null tile info or extent is passed to the native side as handle 0.
        mHandle = nativeCreateWithInfoFullExtent((tileInfo != null) ? tileInfo.getHandle() : 0, (fullExtent != null) ? fullExtent.getHandle() : 0);
    }

    private static native long nativeCreateWithInfoFullExtent(long tileInfo, long fullExtent);


    /**
     * The weak listener field is read once into a local, so a concurrent reset cannot null it
     * between the check and get(). If the listener was collected or never set, the key is disposed
     * here instead of being left unowned.
     */
    protected void onGenerateRequest(long request) {
        CoreTileKey coreTileKey = CoreTileKey.createCoreTileKeyFromHandle(request);

        final WeakReference<CoreTileCallbackListener> listenerRef = mGenerateRequestCallbackListener;
        CoreTileCallbackListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.tile(coreTileKey);
        }
        else if (coreTileKey != null) {
            coreTileKey.dispose();
        }
    }


    /**
     * Native registration token; 0 means no callback is registered.
     */
    private long mGenerateRequestCallbackHandle;

    /**
     * Held weakly so this layer does not keep the listener alive; once the listener is collected,
     * incoming requests are disposed.
     */
    private WeakReference<CoreTileCallbackListener> mGenerateRequestCallbackListener;

    /**
     * Sets a handler for when new tile requests are received from the associated service.
     *
     * <p>This property is used internally by the API.</p>
     */
    public void setGenerateRequestCallback(CoreTileCallbackListener listener) {
        // Drops any earlier registration first, so at most one native callback exists; passing
        // null only clears it.
        disposeGenerateRequestCallback();
        if (listener != null) {
            mGenerateRequestCallbackListener = new WeakReference<>(listener);
            mGenerateRequestCallbackHandle = nativeSetGenerateRequestCallback(mHandle, this);
        }
    }

    private static native long nativeSetGenerateRequestCallback(long handle, Object javaThis);

    /**
     * Sets the request for a tile.
     */
    public void setRequest(CoreTileKey requestedTile, String uri, CoreDictionary options) {
        nativeSetRequest(getHandle(), (requestedTile != null) ? requestedTile.getHandle() : 0, uri, (options != null) ? options.getHandle() : 0);
    }

    private static native void nativeSetRequest(long handle, long requestedTile, String uri, long options);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreServiceImageTiledLayer.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        try {
            disposeInner();
        }
        finally {
            // Runs even if releasing the callback throws, so base cleanup is not skipped. The
            // callback is released first because its native release call uses mHandle.
            super.dispose();
        }
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeGenerateRequestCallback();
    }


    private void disposeGenerateRequestCallback() {
        if (mGenerateRequestCallbackHandle != 0) {
            nativeDestroyServiceImageTiledLayerGenerateRequestCallback(mHandle, mGenerateRequestCallbackHandle);
            mGenerateRequestCallbackHandle = 0;
            mGenerateRequestCallbackListener = null;
        }
    }

    private static native void nativeDestroyServiceImageTiledLayerGenerateRequestCallback(long classHandle, long callbackHandle);
}
