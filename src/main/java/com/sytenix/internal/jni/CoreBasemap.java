/*
 * Wraps one native basemap handle and forwards each getter, setter and action to a static native
 * method. It converts the results: handles become wrapper objects, ints become enums, and UTF-8
 * byte arrays become Strings. An instance comes from one of five public constructors that each
 * create a native object, from clone or fromJSON, or from adopting a handle. Loading is driven by
 * load, retryLoad and cancelLoad, with three optional callbacks that each pair a weakly held
 * listener with a native registration handle. disposeInner runs its body once, from close, dispose
 * or the finalizer, destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Basemap handle; the wrapper owns the handle it adopts.
 */
public class CoreBasemap implements Closeable, CoreInstanceId, CoreLoadable, CoreJSONSerializable, CoreAPIKeyResource {

    static {
        // Runs when the class is first initialized, before any of its static native methods can
        // run.
        ArcGISEnvironment.initialize();
    }

    /**
     * The native pointer; 0 means there is no native object.
     */
    protected long mHandle;
    /**
     * Set once by compareAndSet, so only the first release call does any work.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Boxed so that null can mean not fetched yet, and volatile so that a value written by one
     * thread is seen by others. Two threads racing on first use may both call native code, and the
     * later write wins.
     */
    private volatile Long mInstanceId;

    private CoreBasemap() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreBasemap createCoreBasemapFromHandle(long handle) {
        CoreBasemap object = null;
        // A 0 handle gives null rather than an empty wrapper.
        if (handle != 0) {
            object = new CoreBasemap();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The adopted handle is now owned by this wrapper and released by disposeInner.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        // Once cached, the id is returned without another native call.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * A null vector is sent as handle 0.
     */
    public CoreBasemap(CoreVector vector, CoreVector vector2) {
        mHandle = nativeCreateWithVectorVector2(vector != null ? vector.getHandle() : 0, vector2 != null ? vector2.getHandle() : 0);
    }

    public CoreBasemap(CoreLayer layer) {
        mHandle = nativeCreateWithLayer(layer != null ? layer.getHandle() : 0);
    }

    public CoreBasemap(CoreItem item) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
    }

    /**
     * A null style throws NullPointerException at getValue before native code is called.
     */
    public CoreBasemap(CoreBasemapStyle basemapStyle) {
        mHandle = nativeCreateWithBasemapStyle(basemapStyle.getValue());
    }

    public CoreBasemap(String text) {
        mHandle = nativeCreateWithText(text);
    }

    /**
     * Native code makes a copy and this wrapper adopts the new handle, so the clone must be
     * disposed on its own. A 0 result gives null.
     */
    public CoreBasemap clone() {
        return CoreBasemap.createCoreBasemapFromHandle(nativeClone(getHandle()));
    }

    /**
     * Static, so no existing handle is needed; a 0 result from native code gives null instead of
     * an exception.
     */
    public static CoreBasemap fromJSON(String json) {
        return CoreBasemap.createCoreBasemapFromHandle(nativeFromJSON(json));
    }

    public CoreVector getBaseLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetBaseLayers(getHandle()));
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public String getName() {
        // Strings cross from native code as UTF-8 bytes: a null array becomes a null String, and
        // an empty array becomes an empty String.
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreVector getReferenceLayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetReferenceLayers(getHandle()));
    }

    /**
     * This getter and the next wrap dictionary handles; each call builds a new wrapper around
     * whatever handle native code returns.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Nothing is returned; progress shows in getLoadStatus and getLoadError or arrives through the
     * callbacks below.
     */
    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * Releases the old registration before making a new one, so at most one is active, and null
     * only clears it. The listener is held weakly, and native code receives this wrapper.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * The error wrapper has an owner on both paths: either the listener receives it, or it is
     * disposed here when the weak reference is empty.
     */
    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // Needs both handles; zeroing afterwards makes a repeated call do nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyBasemapDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // fromValue throws for an unknown status code, and with no listener the status is simply
        // dropped.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyBasemapLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Uses the same replace-then-register order as the other callback setters.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyBasemapRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // Disposed here when no listener takes it, like the error in onDoneLoading.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    public String toJSON() {
        // Decoded as UTF-8, and a null array stays null.
        byte[] value = nativeToJSON(getHandle());
        return value != null ? new String(value, StandardCharsets.UTF_8) : null;
    }

    public String getAPIKey() {
        byte[] bytes = nativeGetAPIKey(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Sent as a Java String, while getAPIKey reads it back as UTF-8 bytes.
     */
    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are printed rather than rethrown, so super.finalize is always reached.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBasemap.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // Skipped when the handle is already 0.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void setName(String value) {
        // Sent as a Java String, while getName reads it back as UTF-8 bytes.
        nativeSetName(getHandle(), value);
    }

    /**
     * All native methods are static and take the handle explicitly, so the Java object keeps only
     * the handle, the id cache, the disposed flag and the callback fields.
     */
    private static native long nativeCreateWithVectorVector2(long vector, long vector2);
    private static native long nativeCreateWithLayer(long layer);
    private static native long nativeCreateWithItem(long item);
    private static native long nativeCreateWithBasemapStyle(int basemapStyle);
    private static native long nativeCreateWithText(String text);
    private static native long nativeClone(long handle);
    private static native long nativeFromJSON(String json);
    private static native long nativeGetBaseLayers(long handle);
    private static native long nativeGetItem(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetReferenceLayers(long handle);
    private static native long nativeGetUnknownJSON(long handle);
    private static native long nativeGetUnsupportedJSON(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native void nativeDestroyBasemapDoneLoadingCallback(long handle, long callbackHandle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    /**
     * Each listener reference and its registration handle are set together by the matching setter
     * and cleared together by the matching dispose method.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyBasemapLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyBasemapRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native byte[] nativeToJSON(long jHandle);
    private static native byte[] nativeGetAPIKey(long handle);
    private static native void nativeSetName(long handle, String value);
    private static native void nativeSetAPIKey(long handle, String apiKey);
}
