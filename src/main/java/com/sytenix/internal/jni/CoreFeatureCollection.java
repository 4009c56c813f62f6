/*
 * Wraps a native feature collection, which can be built empty, from an item or from a vector of
 * tables, and can also be read from JSON. It loads asynchronously: load, retryLoad and cancelLoad
 * forward to native code, and the load status and load error can be read back. Three kinds of
 * callback can be registered. Each registration keeps a weak reference to the Java listener plus a
 * native callback handle, and the protected on* methods wrap the native arguments and pass them to
 * a listener that is still alive. Disposal removes every registered callback before it destroys
 * the collection's peer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureCollection implements Closeable, CoreJSONSerializable, CoreLoadable {

    static {
        // Initializes the environment when the class loads, before any native call.
        ArcGISEnvironment.initialize();
    }

    // Tracks if the instance has been closed or not
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Handle to the native peer
    protected long mHandle;

    /**
     * The no-arg constructor is public and allocates a native peer right away, which affects the
     * handle factory below.
     */
    public CoreFeatureCollection() {
        mHandle = nativeCreate();
    }

    public CoreFeatureCollection(CoreItem item_) {
        mHandle = nativeCreateWithItem(
            (item_ != null ? item_.getHandle() : 0)
        );
    }

    public CoreFeatureCollection(CoreVector tables) {
        mHandle = nativeCreateWithTables(
            (tables != null ? tables.getHandle() : 0)
        );
    }

    /**
     * new CoreFeatureCollection() has already allocated a peer, so mHandle is non-zero at this
     * point. That peer is destroyed before the given handle replaces it, and without this step it
     * would never be freed.
     */
    public static CoreFeatureCollection createCoreFeatureCollectionFromHandle(long handle) {
        CoreFeatureCollection object = null;
        if (handle != 0) {
            object = new CoreFeatureCollection();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    // Getter for the native handle
    public long getHandle() {
        return mHandle;
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(
            nativeGetItem(getHandle())
        );
    }

    public void setItem(CoreItem item) {
        nativeSetItem(
            getHandle(),
            (item != null ? item.getHandle() : 0)
        );
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(
            nativeGetLoadError(getHandle())
        );
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    /**
     * Returns the tables as a generic array wrapper built from the native handle.
     */
    public CoreArray getTables() {
        return CoreArray.createFromHandle(nativeGetTables(getHandle()));
    }

    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            nativeGetUnknownJSON(getHandle())
        );
    }

    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(
            nativeGetUnsupportedJSON(getHandle())
        );
    }

    public void cancelLoad() {

        nativeCancelLoad(
            getHandle()
        );
    }

    public static CoreFeatureCollection fromJSON(String json) {
        return createCoreFeatureCollectionFromHandle(
            nativeFromJSON(json)
        );
    }

    public void load() {

        nativeLoad(
            getHandle()
        );
    }

    protected void onDoneLoading(long errorHandle) {

        // errorValue can be null, and the dispose branch below checks for that.
        final CoreError errorValue = CoreError.createCoreErrorFromHandle(errorHandle);
        // The listener is held weakly, so it may have been garbage collected. In that case get()
        // returns null and the event is handled as if no listener were registered.
        final CoreDoneLoadingCallbackListener doneLoadingCallbackListener = (mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null);
        if (doneLoadingCallbackListener != null) {
            // Ownership of the error wrapper passes to the listener, and it is not disposed here.
            doneLoadingCallbackListener.doneLoading(
                errorValue
            );
        }
        else if (errorValue != null) {
            // When no live listener exists, the error wrapper is disposed right away so its native
            // peer is not left to the finalizer.
            errorValue.dispose();
        }
    }

    /**
     * The raw int status is converted to CoreLoadStatus only when a live listener exists, and
     * otherwise the event is dropped.
     */
    protected void onLoadStatusChanged(int status) {

        final CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener = (mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null);
        if (loadStatusChangedCallbackListener != null) {
            loadStatusChangedCallbackListener.loadStatusChanged(
                CoreLoadStatus.fromValue(status)
            );
        }
    }

    /**
     * Follows the same pattern as onDoneLoading: the wrapped request goes to a live listener, and
     * if there is none it is disposed.
     */
    protected void onRequestRequired(long originalRequestHandle) {

        final CoreRequest originalRequestValue = CoreRequest.createFromHandle(originalRequestHandle);
        final CoreRequestRequiredCallbackListener requestRequiredCallbackListener = (mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null);
        if (requestRequiredCallbackListener != null) {
            requestRequiredCallbackListener.requestRequired(
                originalRequestValue
            );
        }
        else if (originalRequestValue != null) {
            originalRequestValue.dispose();
        }
    }

    public void retryLoad() {

        nativeRetryLoad(
            getHandle()
        );
    }

    /**
     * Weak references mean this collection does not keep its listeners alive. The caller must hold
     * a strong reference to a listener for as long as it should receive events.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Only one done-loading registration exists at a time, because the existing one is torn down
     * first. Passing null removes the callback without registering a new one.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallbackListener) {
        // If there is already a mDoneLoadingCallbackListener being tracked, dispose and untrack the callback before setting a new mDoneLoadingCallbackListener.
        disposeDoneLoadingCallback();
        if (doneLoadingCallbackListener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(doneLoadingCallbackListener);
            // Registers this object as the native callback's owner and keeps the returned handle
            // so that disposeDoneLoadingCallback can remove the registration later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    /**
     * Removes any existing registration and then registers again, as setDoneLoadingCallback does.
     * A null listener only clears the current one.
     */
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener) {
        // If there is already a mLoadStatusChangedCallbackListener being tracked, dispose and untrack the callback before setting a new mLoadStatusChangedCallbackListener.
        disposeLoadStatusChangedCallback();
        if (loadStatusChangedCallbackListener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(loadStatusChangedCallbackListener);
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, this);
        }
    }

    /**
     * Replaces or clears the request-required registration in the same way as the other two
     * setters.
     */
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener requestRequiredCallbackListener) {
        // If there is already a mRequestRequiredCallbackListener being tracked, dispose and untrack the callback before setting a new mRequestRequiredCallbackListener.
        disposeRequestRequiredCallback();
        if (requestRequiredCallbackListener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(requestRequiredCallbackListener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    public String toJSON() {
        byte[] bytes = nativeToJSON(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void finalize() throws Throwable {
        try {
            this.disposeInner();
        }
        catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureCollection.\n"
                                + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private void disposeInner() {
        // dispose the mHandle only once
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their native destroy calls still need the live
            // mHandle. If this ran after the peer was released, they would receive 0.
            disposeCallbacks();
            if (getHandle() != 0){
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Calls the three disposers one after another, and each one does nothing if its kind of
     * callback is not registered.
     */
    private void disposeCallbacks () {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // A callback handle of 0 means nothing is registered, so calling this again or calling it
        // before any registration does nothing. The listener reference is cleared together with
        // the handle.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyFeatureCollectionDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyFeatureCollectionLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyFeatureCollectionRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * Each field defaults to 0, which means no callback of that kind is registered. The set
     * methods write a non-zero handle and the matching dispose method sets it back to 0.
     */
    private long mDoneLoadingCallbackHandle;
    private long mLoadStatusChangedCallbackHandle;
    private long mRequestRequiredCallbackHandle;

    private static native void nativeCancelLoad(long handle);

    private static native long nativeCreate();

    private static native long nativeCreateWithItem(long itemHandle);

    private static native long nativeCreateWithTables(long tablesHandle);

    private static native long nativeGetItem(long handle);

    private static native void nativeSetItem(long handle, long itemHandle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetTables(long handle);

    private static native long nativeGetUnknownJSON(long handle);

    private static native long nativeGetUnsupportedJSON(long handle);

    private static native long nativeFromJSON(String json);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native byte[] nativeToJSON(long handle);

    protected static native void nativeDestroy(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object owner);
    private static native void nativeDestroyFeatureCollectionDoneLoadingCallback(long handle, long callback);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object owner);
    private static native void nativeDestroyFeatureCollectionLoadStatusChangedCallback(long handle, long callback);

    private static native long nativeSetRequestRequiredCallback(long handle, Object owner);
    private static native void nativeDestroyFeatureCollectionRequestRequiredCallback(long handle, long callback);

}
