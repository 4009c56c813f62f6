/*
 * Wraps a native map, created from a basemap, basemap style, item, spatial reference or URI. Each
 * accessor passes the handle to a static native method and turns what comes back into a wrapper
 * object, an enum or a UTF-8 decoded string. Loading, JSON and three callbacks come through the
 * implemented interfaces. Each callback is registered by handing this object to native code, which
 * later calls the matching on-method, while the listener itself is reached only through a weak
 * reference. dispose and finalize both go through disposeInner, whose atomic flag makes the
 * callback release happen once, before the base class disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMap extends CoreGeoModel implements CoreJSONSerializable, CoreLoadable {
    private CoreMap() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMap createCoreMapFromHandle(long handle) {
        CoreMap result = null;
        if (handle != 0) {
            result = new CoreMap();
            // The private constructor sets no handle, so this destroy runs only if the base class
            // constructor made one; either way the wrapper ends up owning just the given handle,
            // so handle 42 gives a CoreMap whose mHandle is 42.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMap(CoreBasemap basemap) {
        // A null argument becomes handle 0 here and in the item and spatial reference
        // constructors.
        mHandle = nativeCreateWithBasemap(basemap != null ? basemap.getHandle() : 0);
    }

    public CoreMap(CoreBasemapStyle basemapStyle) {
        // Unlike the other constructors there is no null check, so a null style throws
        // NullPointerException from getValue.
        mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
    }

    public CoreMap(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreMap(CoreSpatialReference spatialReference) {
        mHandle = nativeCreateWithSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreMap(String uri) {
        // The string goes to native code unchanged; no URI parsing happens on the Java side.
        mHandle = nativeCreateWithUri(uri);
    }

    public CoreColor getBackgroundColor() {
        return CoreColor.createFromHandle(nativeGetBackgroundColor(getHandle()));
    }

    public void setBackgroundColor(CoreColor backgroundColor) {
        nativeSetBackgroundColor(getHandle(), backgroundColor != null ? backgroundColor.getHandle() : 0);
    }

    public CoreEnvelope getMaxExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetMaxExtent(getHandle()));
    }

    public void setMaxExtent(CoreEnvelope maxExtent) {
        // Null is sent as handle 0, the same rule every object setter in this class follows.
        nativeSetMaxExtent(getHandle(), maxExtent != null ? maxExtent.getHandle() : 0);
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double maxScale) {
        nativeSetMaxScale(getHandle(), maxScale);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double minScale) {
        nativeSetMinScale(getHandle(), minScale);
    }

    public CoreOfflineSettings getOfflineSettings() {
        return CoreOfflineSettings.createCoreOfflineSettingsFromHandle(nativeGetOfflineSettings(getHandle()));
    }

    public double getReferenceScale() {
        return nativeGetReferenceScale(getHandle());
    }

    public void setReferenceScale(double referenceScale) {
        nativeSetReferenceScale(getHandle(), referenceScale);
    }

    public CoreMapSourceType getSourceType() {
        return CoreMapSourceType.fromValue(nativeGetSourceType(getHandle()));
    }

    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        // Native code returns UTF-8 bytes rather than a String; a null array gives null, and an
        // empty array gives an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getUtilityNetworks() {
        return CoreVector.createCoreVectorFromHandle(nativeGetUtilityNetworks(getHandle()));
    }

    public boolean canSaveWithoutForce() {
        return nativeCanSaveWithoutForce(getHandle());
    }

    public CoreTask getNamedTraceConfigurationsFromUtilityNetworkAsync(CoreUtilityNetwork utilityNetwork) {
        // Returns at once with a task wrapper instead of the configurations; a null network is
        // sent as handle 0, and a task handle of 0 gives null.
        return CoreTask.createCoreTaskFromHandle(nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(getHandle(), utilityNetwork != null ? utilityNetwork.getHandle() : 0));
    }

    public CoreMap clone() {
        // The copy gets a fresh wrapper whose listener and registration fields start empty, so
        // callbacks registered on this wrapper are not carried over.
        return CoreMap.createCoreMapFromHandle(nativeClone(getHandle()));
    }

    public static CoreMap fromJSON(String json) {
        // Static, so no existing map is needed; a 0 handle from native code gives null instead of
        // an exception.
        return CoreMap.createCoreMapFromHandle(nativeFromJSON(json));
    }

    @Override
    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        // Decoded the same way as getURI, so null bytes give a null string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    @Override
    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus() {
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
    protected void onDoneLoading(long errorHandle) {
        // The weak reference may be cleared at any moment, so it is read once into a local and
        // only that local is used.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped before the listener check so that, when no one receives it, the
        // wrapper can dispose the native error; when the wrapper is null there is nothing to
        // dispose.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            // The error wrapper is not disposed here, so releasing it is left to the listener.
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releasing first keeps at most one native registration of this callback kind per wrapper.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Nothing here keeps the listener alive; the caller has to hold it.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper, not the listener, and the returned handle
            // identifies the registration so it can be released later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero handle means nothing is registered, so a second call, or a call before any
        // registration, does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            // Releasing needs both the map handle and the registration handle, and the fields are
            // cleared only after it.
            nativeDestroyMapDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // Converted before the listener check, so an unknown status int throws even when no
        // listener is set.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        // Unlike onDoneLoading, nothing needs disposing when there is no listener, since the
        // status is a plain enum.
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
            nativeDestroyMapLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request is wrapped even without a listener so that its native object can be disposed
        // instead of left behind.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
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
            // Follows the same pattern as the done-loading callback: a weak listener, this wrapper
            // passed to native code, and the returned handle kept for release.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyMapRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Only the callback registrations are released here; the base class finalize still
            // runs in the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMap.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void dispose() {
        // Callbacks are released while the handle they were registered on still exists.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first of dispose and finalize release the callbacks, and
        // later calls, even from another thread, skip all three releases.
        if (mDisposed.compareAndSet(false, true)) {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        }
    }

    private static native long nativeCreateWithBasemap(long basemap);
    private static native long nativeCreateWithBasemapStyle(int basemapStyle);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithSpatialReference(long spatialReference);
    private static native long nativeCreateWithURI(String uri);




    private static native long nativeCreateWithUri(String uri);

    private static native long nativeGetBackgroundColor(long handle);

    private static native void nativeSetBackgroundColor(long handle, long backgroundColor);

    private static native long nativeGetMaxExtent(long handle);

    private static native void nativeSetMaxExtent(long handle, long maxExtent);

    private static native double nativeGetMaxScale(long handle);

    private static native void nativeSetMaxScale(long handle, double maxScale);

    private static native double nativeGetMinScale(long handle);

    private static native void nativeSetMinScale(long handle, double minScale);

    private static native long nativeGetOfflineSettings(long handle);

    private static native double nativeGetReferenceScale(long handle);

    private static native void nativeSetReferenceScale(long handle, double referenceScale);

    private static native int nativeGetSourceType(long handle);

    private static native byte[] nativeGetURI(long handle);

    private static native long nativeGetUtilityNetworks(long handle);

    private static native boolean nativeCanSaveWithoutForce(long handle);

    private static native long nativeGetNamedTraceConfigurationsFromUtilityNetworkAsync(long handle, long utilityNetwork);

    private static native long nativeClone(long handle);

    private static native long nativeFromJSON(String json);

    private static native byte[] nativeToJSON(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyMapDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyMapLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyMapRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each listener field pairs with the handle field below it; a handle of 0 means no
     * registration, and both fields are cleared together.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Private to this class, so it guards only the callback release in disposeInner, apart from
     * any disposal state kept by the base class.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
