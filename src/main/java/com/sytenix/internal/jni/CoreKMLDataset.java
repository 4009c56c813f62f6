/*
 * Wraps a native KML dataset, built from text or a root node or adopted from a handle, and exposes
 * its root nodes, URI and load lifecycle. Six event kinds share one pattern: a set method drops
 * any earlier registration, keeps the listener only through a WeakReference, registers this object
 * with native code and stores the returned callback handle. Native code then calls the matching
 * protected on method, which wraps incoming handles and forwards them, or disposes them when the
 * listener is gone. close, dispose and the finalizer all funnel into disposeInner, which
 * unregisters all six callbacks before destroying the dataset.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLDataset handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLDataset implements Closeable, CoreInstanceId, CoreLoadable {

    static {
        // Runs once when the class is first initialized, before any native method of this class
        // can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Null until getInstanceId first asks native code; volatile so a value written by one thread
     * is seen by the others.
     */
    private volatile Long mInstanceId;
    /**
     * Weak, so this dataset never keeps the listener alive; a caller must hold its own strong
     * reference, or events stop once the listener is collected.
     */
    private WeakReference<CoreOnKMLNetworkLinkMessageReceivedCallbackListener> mKMLNetworkLinkMessageReceivedCallbackListener;
    /**
     * Returned by the native registration and needed to undo it; 0 means nothing is registered,
     * which is what the dispose methods test.
     */
    private long mKMLNetworkLinkMessageReceivedCallbackHandle;
    private WeakReference<CoreOnKMLNodeBalloonVisibilityChangedCallbackListener> mKMLNodeBalloonVisibilityChangedCallbackListener;
    private long mKMLNodeBalloonVisibilityChangedCallbackHandle;
    private WeakReference<CoreOnKMLNodeRefreshStatusChangedCallbackListener> mKMLNodeRefreshStatusChangedCallbackListener;
    private long mKMLNodeRefreshStatusChangedCallbackHandle;

    private CoreKMLDataset() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLDataset createCoreKMLDatasetFromHandle(long handle) {
        CoreKMLDataset object = null;
        if (handle != 0) {
            object = new CoreKMLDataset();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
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
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreKMLDataset(String text) {
        // The handle returned by native code becomes owned by this wrapper and is destroyed by
        // disposeInner.
        mHandle = nativeCreateWithText(text);
    }

    public CoreArray getRootNodes() {
        // Each call wraps a new CoreArray around the handle native code returns.
        return CoreArray.createFromHandle(nativeGetRootNodes(getHandle()));
    }

    public String getUri() {
        // Native code returns the URI as UTF-8 bytes; a null array becomes a null String, not an
        // empty one.
        byte[] bytes = nativeGetUri(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onKMLNetworkLinkMessageReceived(long kMLNetworkLinkHandle, String value) {
        // The wrapper is built before the listener lookup so that a non-null wrapper is always
        // either handed to the listener or disposed here, never dropped undisposed.
        CoreKMLNetworkLink kMLNetworkLink = CoreKMLNetworkLink.createCoreKMLNetworkLinkFromHandle(kMLNetworkLinkHandle);
        CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener = mKMLNetworkLinkMessageReceivedCallbackListener != null ? mKMLNetworkLinkMessageReceivedCallbackListener.get() : null;
        if (listener != null) {
            // This method does not dispose the wrapper after handing it over.
            listener.onKMLNetworkLinkMessageReceived(kMLNetworkLink, value);
        } else if (kMLNetworkLink != null) {
            kMLNetworkLink.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setKMLNetworkLinkMessageReceivedCallback(CoreOnKMLNetworkLinkMessageReceivedCallbackListener listener) {
        // Unregistering first means two calls in a row never leave two native registrations
        // pointing at this object.
        disposeKMLNetworkLinkMessageReceivedCallback();
        if (listener != null) {
            mKMLNetworkLinkMessageReceivedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mKMLNetworkLinkMessageReceivedCallbackHandle = nativeSetKMLNetworkLinkMessageReceivedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onKMLNodeBalloonVisibilityChanged(long kMLNodeHandle, boolean value) {
        // Same hand-over-or-dispose rule as onKMLNetworkLinkMessageReceived, with the node wrapper
        // built by CoreKMLNode.createFromHandle.
        CoreKMLNode kMLNode = CoreKMLNode.createFromHandle(kMLNodeHandle);
        CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener = mKMLNodeBalloonVisibilityChangedCallbackListener != null ? mKMLNodeBalloonVisibilityChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.onKMLNodeBalloonVisibilityChanged(kMLNode, value);
        } else if (kMLNode != null) {
            kMLNode.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setKMLNodeBalloonVisibilityChangedCallback(CoreOnKMLNodeBalloonVisibilityChangedCallbackListener listener) {
        disposeKMLNodeBalloonVisibilityChangedCallback();
        if (listener != null) {
            mKMLNodeBalloonVisibilityChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mKMLNodeBalloonVisibilityChangedCallbackHandle = nativeSetKMLNodeBalloonVisibilityChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onKMLNodeRefreshStatusChanged(long kMLNodeHandle, int kMLRefreshStatus) {
        CoreKMLNode kMLNode = CoreKMLNode.createFromHandle(kMLNodeHandle);
        CoreOnKMLNodeRefreshStatusChangedCallbackListener listener = mKMLNodeRefreshStatusChangedCallbackListener != null ? mKMLNodeRefreshStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            // The int code is converted to CoreKMLRefreshStatus only when a live listener exists.
            listener.onKMLNodeRefreshStatusChanged(kMLNode, CoreKMLRefreshStatus.fromValue(kMLRefreshStatus));
        } else if (kMLNode != null) {
            kMLNode.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setKMLNodeRefreshStatusChangedCallback(CoreOnKMLNodeRefreshStatusChangedCallbackListener listener) {
        disposeKMLNodeRefreshStatusChangedCallback();
        if (listener != null) {
            mKMLNodeRefreshStatusChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mKMLNodeRefreshStatusChangedCallbackHandle = nativeSetKMLNodeRefreshStatusChangedCallback(mHandle, this);
        }
    }

    /**
     * cancelLoad, load and retryLoad only forward to native code and return nothing; status and
     * error are read through getLoadStatus and getLoadError or received through the done-loading
     * and load-status callbacks.
     */
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    public CoreError getLoadError() {
        // Each call builds a new CoreError wrapper from the handle native code returns.
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
    }

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Same rules as the KML event setters: any earlier registration is released first, null
        // only clears, and the listener is held weakly.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is built whether or not a listener is alive, so that with no listener
        // it can be disposed instead of being handed on.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // Does nothing when no registration exists, so the setter and disposeInner can both call
        // it without an extra check.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyKMLDatasetDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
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
        // Unlike the other events, no wrapper is created here, so nothing needs disposing when the
        // listener is gone.
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyKMLDatasetRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // With no live listener the request wrapper is disposed rather than handed on.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    public CoreKMLDataset(CoreKMLNode rootNode) {
        // A null root node is sent as handle 0; the root node wrapper is neither disposed nor
        // changed by this constructor.
        mHandle = nativeCreateWithRootNode(rootNode != null ? rootNode.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLDataset.\n" + e.getMessage());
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
            // Callbacks are released first, while the handle is still valid.
            disposeKMLNetworkLinkMessageReceivedCallback();
            // Each callback dispose method passes mHandle to native code, so all six must run
            // before nativeDestroy below.
            disposeKMLNodeBalloonVisibilityChangedCallback();
            disposeKMLNodeRefreshStatusChangedCallback();
            disposeDoneLoadingCallback();
            disposeLoadStatusChangedCallback();
            disposeRequestRequiredCallback();

            // Guards the case where native creation returned a 0 handle.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later accessor calls pass 0 instead of the handle of a
            // destroyed object.
            mHandle = 0;
        }
    }

    /**
     * Also reached through the setter, so after unregistering it clears both the handle and the
     * listener to mark the slot empty.
     */
    private void disposeKMLNetworkLinkMessageReceivedCallback() {
        if (mKMLNetworkLinkMessageReceivedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(mHandle, mKMLNetworkLinkMessageReceivedCallbackHandle);
            mKMLNetworkLinkMessageReceivedCallbackHandle = 0;
            mKMLNetworkLinkMessageReceivedCallbackListener = null;
        }
    }

    private void disposeKMLNodeBalloonVisibilityChangedCallback() {
        if (mKMLNodeBalloonVisibilityChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(mHandle, mKMLNodeBalloonVisibilityChangedCallbackHandle);
            mKMLNodeBalloonVisibilityChangedCallbackHandle = 0;
            mKMLNodeBalloonVisibilityChangedCallbackListener = null;
        }
    }

    private void disposeKMLNodeRefreshStatusChangedCallback() {
        if (mKMLNodeRefreshStatusChangedCallbackHandle != 0) {
            nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(mHandle, mKMLNodeRefreshStatusChangedCallbackHandle);
            mKMLNodeRefreshStatusChangedCallbackHandle = 0;
            mKMLNodeRefreshStatusChangedCallbackListener = null;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeGetRootNodes(long handle);
    private static native byte[] nativeGetUri(long handle);
    /**
     * Receives this dataset as the callback target and returns the handle later passed to the
     * matching destroy method.
     */
    private static native long nativeSetKMLNetworkLinkMessageReceivedCallback(long handle, Object callback);
    private static native void nativeDestroyKMLDatasetKMLNetworkLinkMessageReceivedCallback(long handle, long callbackHandle);
    private static native long nativeSetKMLNodeBalloonVisibilityChangedCallback(long handle, Object callback);
    private static native void nativeDestroyKMLDatasetKMLNodeBalloonVisibilityChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetKMLNodeRefreshStatusChangedCallback(long handle, Object callback);
    private static native void nativeDestroyKMLDatasetKMLNodeRefreshStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyKMLDatasetDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * The done-loading, load-status and request-required fields follow the same rules as the KML
     * event fields above: a weak listener, and a handle where 0 means unregistered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyKMLDatasetLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyKMLDatasetRequestRequiredCallback(long handle, long callbackHandle);
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native long nativeCreateWithRootNode(long rootNode);
}
