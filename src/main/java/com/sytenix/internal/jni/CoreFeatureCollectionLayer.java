/*
 * Wraps a native layer that displays a feature collection, and it builds on the handle ownership
 * and disposal inherited from CoreLayer. It can be created from a collection wrapper or by
 * adopting a raw handle, and it exposes the collection, its sub-layers, a clone and a cached
 * instance id.
 */
package com.sytenix.internal.jni;

public class CoreFeatureCollectionLayer extends CoreLayer implements CoreInstanceId  {

    /**
     * A handle of 0 returns null. Otherwise the new wrapper adopts the handle and releases any
     * peer the superclass constructor may already have set.
     */
    public static CoreFeatureCollectionLayer createCoreFeatureCollectionLayerFromHandle(long handle) {
        CoreFeatureCollectionLayer object = null;
        if (handle != 0) {
            object = new CoreFeatureCollectionLayer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    private CoreFeatureCollectionLayer() {
    }

    /**
     * A null collection is sent to native code as handle 0.
     */
    public CoreFeatureCollectionLayer(CoreFeatureCollection featureCollection_) {
        mHandle = nativeCreateWithFeatureCollection(
            (featureCollection_ != null ? featureCollection_.getHandle() : 0)
        );
    }

    public CoreFeatureCollection getFeatureCollection() {
        return CoreFeatureCollection.createCoreFeatureCollectionFromHandle(
            nativeGetFeatureCollection(getHandle())
        );
    }

    public CoreArrayObservable getLayers() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(
            nativeGetLayers(getHandle())
        );
    }

    /**
     * Clones the peer in native code and wraps the copy in a separate wrapper that owns its own
     * handle and must be disposed on its own.
     */
    public CoreFeatureCollectionLayer clone() {
        return CoreFeatureCollectionLayer.createCoreFeatureCollectionLayerFromHandle(nativeClone(getHandle()));
    }

    /**
     * The id is fetched once and cached in the volatile field. Concurrent first calls can each
     * fetch it, and the last write is kept.
     */
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreateWithFeatureCollection(long featureCollectionHandle);

    private static native long nativeGetFeatureCollection(long handle);

    private static native long nativeGetLayers(long handle);
    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
