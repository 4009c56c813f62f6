/*
 * Wraps a native scene handle in a loadable Java object. Each constructor asks native code for a
 * new scene built from a URI, an item, a basemap, a basemap style, a tiling scheme or nothing.
 * Each accessor passes the handle to a static native method and wraps what comes back. Three
 * events reach the protected on* methods from native code and go on to listeners held only through
 * weak references. Each event setter stores a native callback handle, and dispose and finalize
 * release all three before the superclass does its own disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreScene extends CoreGeoModel implements CoreLoadable {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreScene createCoreSceneFromHandle(long handle) {
        CoreScene result = null;
        if (handle != 0) {
            result = new CoreScene();
            // The no-argument constructor has already made a native scene of its own. That handle
            // goes to nativeDestroy before the given handle replaces it, so the throwaway scene
            // does not outlive this call.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreScene(String uri) {
        mHandle = nativeCreateWithUri(uri);
    }

    public CoreScene(CoreItem item) {
        // A null item reaches native code as handle 0. Every object argument in this class is
        // converted to a handle the same way.
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    public CoreScene(CoreBasemap basemap) {
        mHandle = nativeCreateWithBasemap(basemap != null ? basemap.getHandle() : 0);
    }

    public CoreScene(CoreBasemapStyle basemapStyle) {
        // basemapStyle must not be null, because getValue is called on it and only its int code
        // crosses to native code. The tiling-scheme constructor below has the same precondition.
        mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
    }

    public CoreScene(CoreSceneViewTilingScheme tilingScheme) {
        mHandle = nativeCreateWithTilingScheme(tilingScheme.getValue());
    }

    public CoreScene() {
        mHandle = nativeCreate();
    }

    public CoreSurface getBaseSurface() {
        // Each call builds a new Java wrapper around whatever handle native code returns.
        return CoreSurface.createCoreSurfaceFromHandle(nativeGetBaseSurface(getHandle()));
    }

    public void setBaseSurface(CoreSurface baseSurface) {
        nativeSetBaseSurface(getHandle(), baseSurface != null ? baseSurface.getHandle() : 0);
    }

    public CoreSceneViewTilingScheme getSceneViewTilingScheme() {
        // The native int goes through CoreSceneViewTilingScheme.fromValue, which throws
        // UnsupportedOperationException for a code with no constant. For example, 2 fails because
        // only 0 and 1 are defined.
        return CoreSceneViewTilingScheme.fromValue(nativeGetSceneViewTilingScheme(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public CoreScene clone() {
        // clone and fromJSON both adopt a new native handle through createCoreSceneFromHandle, so
        // a 0 from native code comes back as null instead of a wrapper.
        return CoreScene.createCoreSceneFromHandle(nativeClone(getHandle()));
    }

    public static CoreScene fromJSON(String json) {
        return CoreScene.createCoreSceneFromHandle(nativeFromJSON(json));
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
        // load, retryLoad and cancelLoad return nothing. Their outcome is read back through
        // getLoadStatus and getLoadError or through the callbacks registered below.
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
        // A null field and a collected referent both leave listener null.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped even when nobody listens, so that its native handle can be released
        // in the else branch.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            // The listener now holds value0, and this method does not dispose it.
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
        // Releasing first keeps at most one native registration per event for this scene.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper rather than the listener, and calls onDoneLoading
            // on it. The returned handle is what disposeDoneLoadingCallback later passes back.
            // Because only a weak reference is kept, the caller must hold the listener strongly
            // for events to keep arriving.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero handle means nothing is registered, so a second call does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroySceneDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            // The listener is cleared together with the handle, so later events find no listener.
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // The status is converted before the listener check, so the conversion runs even when no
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
            // Same scheme as the done-loading registration: native code calls onLoadStatusChanged
            // on this wrapper, and the returned handle undoes the registration.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroySceneLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // As in onDoneLoading, the request is wrapped first and disposed here only when no
        // listener is present to take it.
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
            // Native code calls onRequestRequired on this wrapper, and the returned handle is kept
            // for disposeRequestRequiredCallback.
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroySceneRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Catching Exception means that one failure while releasing callbacks does not skip
            // super.finalize. The error is only printed.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreScene.\n" + e.getMessage());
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
        // compareAndSet lets only the first of dispose and finalize release the callbacks, even if
        // the two race on different threads. This flag is separate from any flag the superclass
        // keeps.
        if (mDisposed.compareAndSet(false, true)) {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        }
    }

    private static native long nativeCreateWithUri(String uri);

    private static native long nativeCreateWithItem(long item);

    private static native long nativeCreateWithBasemap(long basemap);

    private static native long nativeCreateWithBasemapStyle(int basemapStyle);

    private static native long nativeCreateWithTilingScheme(int tilingScheme);

    private static native long nativeCreate();

    private static native long nativeGetBaseSurface(long handle);

    private static native void nativeSetBaseSurface(long handle, long baseSurface);

    private static native int nativeGetSceneViewTilingScheme(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native long nativeClone(long handle);

    private static native long nativeFromJSON(String json);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroySceneDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroySceneLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroySceneRequestRequiredCallback(long handle, long callbackHandle);
    private static native long nativeCreateWithSceneViewTilingScheme(int uri);

    /**
     * Each listener reference is paired with the native callback handle beneath it. A handle of 0
     * means that event has no registration.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

}
