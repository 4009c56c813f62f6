/*
 * Wraps a native layer object held as a long handle, and gives each property, load operation and
 * legend fetch a static native method keyed by that handle, decoding strings from UTF-8 bytes and
 * ints through enum fromValue lookups. createFromHandle reads the native object type and picks the
 * matching subclass factory, so callers receive the most specific wrapper. Four callback slots
 * each pair a weak listener with a native callback handle: native code calls the on methods on
 * this wrapper, and they look up the listener. Disposal clears all four callback registrations
 * before destroying the layer handle, and only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayer implements Closeable, CoreInstanceId, CoreLayerContent, CoreLoadable {
    protected long mHandle;

    /**
     * Makes no native object, so mHandle stays 0 until a factory assigns a handle.
     */
    protected CoreLayer() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLayer createCoreLayerFromHandle(long handle) {
        // Used for a plain CoreLayer wrapper; createFromHandle is the entry point that chooses a
        // subclass by type.
        CoreLayer result = null;
        if (handle != 0) {
            result = new CoreLayer();
            // The protected constructor leaves mHandle at 0, so this destroy is skipped here; the
            // check keeps the adopt pattern correct should the constructor ever create a native
            // object.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreLayer createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // The type is read from native code before any wrapper exists; an int with no
        // CoreLayerType constant throws in fromValue before the switch.
        CoreLayerType objectType = CoreLayerType.fromValue(nativeGetObjectType(handle));
        // Each case hands the same handle to one subclass factory, which adopts it, so the handle
        // must not be adopted or destroyed elsewhere after this call.
        switch (objectType) {
            case BINGMAPSLAYER:
                return CoreBingMapsLayer.createCoreBingMapsLayerFromHandle(handle);
            case OPENSTREETMAPLAYER:
                return CoreOpenStreetMapLayer.createCoreOpenStreetMapLayerFromHandle(handle);
            case WEBTILEDLAYER:
                return CoreWebTiledLayer.createCoreWebTiledLayerFromHandle(handle);
            case ANNOTATIONLAYER:
                return CoreAnnotationLayer.createCoreAnnotationLayerFromHandle(handle);
            case ARCGISMAPIMAGELAYER:
                return CoreArcGISMapImageLayer.createCoreArcGISMapImageLayerFromHandle(handle);
            case ARCGISSCENELAYER:
                return CoreArcGISSceneLayer.createCoreArcGISSceneLayerFromHandle(handle);
            case ARCGISTILEDLAYER:
                return CoreArcGISTiledLayer.createCoreArcGISTiledLayerFromHandle(handle);
            case ARCGISVECTORTILEDLAYER:
                return CoreArcGISVectorTiledLayer.createCoreArcGISVectorTiledLayerFromHandle(handle);
            case DIMENSIONLAYER:
                return CoreDimensionLayer.createCoreDimensionLayerFromHandle(handle);
            case ENCLAYER:
                return CoreENCLayer.createCoreENCLayerFromHandle(handle);
            case FEATURECOLLECTIONLAYER:
                return CoreFeatureCollectionLayer.createCoreFeatureCollectionLayerFromHandle(handle);
            case FEATURELAYER:
                return CoreFeatureLayer.createCoreFeatureLayerFromHandle(handle);
            case GROUPLAYER:
                return CoreGroupLayer.createCoreGroupLayerFromHandle(handle);
            case IMAGETILEDLAYER:
                return CoreImageTiledLayer.createCoreImageTiledLayerFromHandle(handle);
            case INTEGRATEDMESHLAYER:
                return CoreIntegratedMeshLayer.createCoreIntegratedMeshLayerFromHandle(handle);
            case KMLLAYER:
                return CoreKMLLayer.createCoreKMLLayerFromHandle(handle);
            case MOBILEBASEMAPLAYER:
                return CoreMobileBasemapLayer.createCoreMobileBasemapLayerFromHandle(handle);
            case POINTCLOUDLAYER:
                return CorePointCloudLayer.createCorePointCloudLayerFromHandle(handle);
            case RASTERLAYER:
                return CoreRasterLayer.createCoreRasterLayerFromHandle(handle);
            case SERVICEIMAGETILEDLAYER:
                return CoreServiceImageTiledLayer.createCoreServiceImageTiledLayerFromHandle(handle);
            case SUBTYPEFEATURELAYER:
                return CoreSubtypeFeatureLayer.createCoreSubtypeFeatureLayerFromHandle(handle);
            case UNKNOWNLAYER:
                return CoreUnknownLayer.createCoreUnknownLayerFromHandle(handle);
            case UNSUPPORTEDLAYER:
                return CoreUnsupportedLayer.createCoreUnsupportedLayerFromHandle(handle);
            case WMSLAYER:
                return CoreWMSLayer.createCoreWMSLayerFromHandle(handle);
            case WMTSLAYER:
                return CoreWMTSLayer.createCoreWMTSLayerFromHandle(handle);
            default:
                // Reached for any CoreLayerType constant that has no case above, so adding a
                // constant to that enum needs a case here as well.
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // mInstanceId is volatile, so a cached value is seen by every thread; two threads that
        // both find it null each call native code, and the later write wins.
        if (mInstanceId == null)
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public String getAttribution() {
        byte[] bytes = nativeGetAttribution(getHandle());
        // A null byte array from native code gives null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String value) {
        nativeSetDescription(getHandle(), value);
    }

    public CoreEnvelope getFullExtent() {
        // A native handle of 0 makes the envelope factory return null, so callers must allow for a
        // missing extent.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
    }

    public String getId() {
        byte[] bytes = nativeGetId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setId(String value) {
        nativeSetId(getHandle(), value);
    }

    public boolean getIsIdentifyEnabled() {
        return nativeGetIsIdentifyEnabled(getHandle());
    }

    public CoreItem getItem() {
        // The item factory picks the wrapper type from the handle, as createFromHandle does for
        // layers.
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double value) {
        nativeSetMaxScale(getHandle(), value);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double value) {
        nativeSetMinScale(getHandle(), value);
    }

    public CoreLayerType getObjectType() {
        // Reads the type on each call, unlike getInstanceId, which caches its value.
        return CoreLayerType.fromValue(nativeGetObjectType(getHandle()));
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public void setOpacity(float value) {
        nativeSetOpacity(getHandle(), value);
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public static long invalidId() {
        // Static and needs no handle, so it can be called before any layer exists.
        return nativeInvalidId();
    }

    @Override
    public CoreTask fetchLegendInfos() {
        // Returns a task wrapper at once; the legend data comes through that task rather than as a
        // return value here.
        return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
    }

    @Override
    public boolean getCanChangeVisibility() {
        return nativeGetCanChangeVisibility(getHandle());
    }

    @Override
    public boolean getIsVisible() {
        return nativeGetIsVisible(getHandle());
    }

    @Override
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public boolean getShowInLegend() {
        return nativeGetShowInLegend(getHandle());
    }

    @Override
    public CoreArrayObservable getSubLayerContents() {
        return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    }

    @Override
    public boolean isVisibleAtScale(double value) {
        return nativeIsVisibleAtScale(getHandle(), value);
    }

    @Override
    public void setIsVisible(boolean value) {
        nativeSetIsVisible(getHandle(), value);
    }

    @Override
    public void setShowInLegend(boolean value) {
        nativeSetShowInLegend(getHandle(), value);
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public CoreError getLoadError() {
        // A native handle of 0 gives null, so a layer with no load error returns null here.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
        // An unknown status int throws UnsupportedOperationException in fromValue.
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onVisibilityChanged(boolean visible) {
        // A listener that has been collected, or one never set, leaves listener null, and the
        // event is dropped.
        CoreVisibilityChangedCallbackListener listener = mVisibilityChangedCallbackListener != null ? mVisibilityChangedCallbackListener.get() : null;
        final boolean value0 = visible;
        if (listener != null) {
            listener.visibilityChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    public void setVisibilityChangedCallback(CoreVisibilityChangedCallbackListener listener) {
        // Destroying the old native callback first keeps its handle from being overwritten and
        // left registered; a second call with the same listener therefore re-registers from
        // scratch.
        disposeVisibilityChangedCallback();
        if (listener != null) {
            // Only a weak reference is kept, so the caller must hold a strong reference to the
            // listener for events to keep arriving.
            mVisibilityChangedCallbackListener = new WeakReference<>(listener);
            // Passes this wrapper, not the listener, so native code calls back into
            // onVisibilityChanged, and the returned handle is what the dispose method later needs.
            mVisibilityChangedCallbackHandle = nativeSetVisibilityChangedCallback(mHandle, this);
        }
    }

    private void disposeVisibilityChangedCallback() {
        // A handle of 0 means nothing is registered, which makes a second clear a no-op.
        if (mVisibilityChangedCallbackHandle != 0) {
            nativeDestroyLayerVisibilityChangedCallback(mHandle, mVisibilityChangedCallbackHandle);
            mVisibilityChangedCallbackHandle = 0;
            mVisibilityChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is built before the listener check, so it exists even when no one
        // receives it.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            // The listener takes the error wrapper and this method does not dispose it.
            listener.doneLoading(value0);
        } else {
            // With no listener the wrapper is disposed at once, so the native error is not held
            // until finalization.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Registered with mHandle, so this must be called while the layer handle is live;
            // after dispose, mHandle is 0.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted before the listener check, so an unknown int throws even when no
        // listener is set.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request factory picks the wrapper type from the handle; a handle of 0 gives null,
        // which the null check below allows for.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            // As in onDoneLoading, a request with no listener is disposed here rather than left to
            // the finalizer.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            // Registering the native callback after storing the weak listener means a callback
            // arriving at once can already find the listener.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Exceptions are printed rather than rethrown, and the finally block still runs the
            // superclass finalizer.
            System.err.println("Error - exception thrown in finalizer of CoreLayer.\n" + e.getMessage());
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
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // The four callback clears come before nativeDestroy and before mHandle is zeroed, because
        // each passes mHandle to native code and needs the live handle.
        disposeVisibilityChangedCallback();
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing the handle makes any later call pass 0 to native code instead of the freed
            // handle.
            mHandle = 0;
        }
    }

    /**
     * Forwards to native code like the other setters; the value is read back through
     * getAttribution as UTF-8 bytes.
     */
    public void setAttribution(String value) {
        nativeSetAttribution(getHandle(), value);
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetObjectType(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native byte[] nativeGetAttribution(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native void nativeSetDescription(long handle, String value);

    private static native long nativeGetFullExtent(long handle);

    private static native byte[] nativeGetId(long handle);

    private static native void nativeSetId(long handle, String value);

    private static native boolean nativeGetIsIdentifyEnabled(long handle);

    private static native long nativeGetItem(long handle);

    private static native double nativeGetMaxScale(long handle);

    private static native void nativeSetMaxScale(long handle, double value);

    private static native double nativeGetMinScale(long handle);

    private static native void nativeSetMinScale(long handle, double value);

    private static native float nativeGetOpacity(long handle);

    private static native void nativeSetOpacity(long handle, float value);

    private static native long nativeGetSpatialReference(long handle);

    private static native long nativeGetHash(long handle);

    private static native long nativeInvalidId();

    private static native long nativeFetchLegendInfos(long handle);

    private static native boolean nativeGetCanChangeVisibility(long handle);

    private static native boolean nativeGetIsVisible(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native boolean nativeGetShowInLegend(long handle);

    private static native long nativeGetSubLayerContents(long handle);

    private static native boolean nativeIsVisibleAtScale(long handle, double value);

    private static native void nativeSetIsVisible(long handle, boolean value);

    private static native void nativeSetShowInLegend(long handle, boolean value);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    /**
     * Takes the wrapper as a plain Object, and returns the native callback handle that the
     * matching destroy method needs.
     */
    private static native long nativeSetVisibilityChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLayerVisibilityChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyLayerDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyLayerLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyLayerRequestRequiredCallback(long handle, long callbackHandle);
    private static native void nativeSetAttribution(long handle, String value);

    /**
     * Weak reference for the visibility listener, paired with the native callback handle below; a
     * handle of 0 means no visibility callback is registered.
     */
    private WeakReference<CoreVisibilityChangedCallbackListener> mVisibilityChangedCallbackListener;
    private long mVisibilityChangedCallbackHandle;
    /**
     * Done-loading listener and its native callback handle, set and cleared together.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    /**
     * Load-status listener and its native callback handle, set and cleared together.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    /**
     * Request-required listener and its native callback handle, set and cleared together.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Atomic, so a dispose on one thread and the finalizer on another cannot both release the
     * callbacks and the handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Null until the first getInstanceId call fetches the id from native code.
     */
    private volatile Long mInstanceId;

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here, including nativeInvalidId, can be called.
        ArcGISEnvironment.initialize();
    }
}
