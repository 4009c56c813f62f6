/*
 * Wraps a native image frame built from text or from an image, each paired with an optional
 * envelope or polygon, and exposes its extent, image, quadrilateral and URI plus a load cycle of
 * load, cancel, retry, status and error. Native code is given this wrapper for three kinds of
 * event: load completion, status change and required request. Each event is forwarded to a
 * listener held only weakly. Every registration keeps a native callback handle that is released
 * while the frame handle is still valid, so disposeInner drops all three before destroying the
 * frame. Close, dispose and the finalizer share one atomic flag, so the release runs once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ImageFrame handle; the wrapper owns the handle it adopts.
 */
public class CoreImageFrame implements Closeable, CoreLoadable {

    static {
        // Runs when the class loads, so the environment is set up before any native method of this
        // class can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Flips to true on the first release and never back, which lets close, dispose and the
     * finalizer all call disposeInner without a second destroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreImageFrame() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreImageFrame createCoreImageFrameFromHandle(long handle) {
        CoreImageFrame object = null;
        if (handle != 0) {
            object = new CoreImageFrame();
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

    public CoreImageFrame(String text) {
        // Each public constructor stores the handle native code creates; this wrapper then owns it
        // and must be disposed or left to the finalizer.
        mHandle = nativeCreateWithText(text);
    }

    public CoreImageFrame(String text, CoreEnvelope envelope) {
        // A null envelope is sent as handle 0, and a null polygon is treated the same way in the
        // next constructor.
        mHandle = nativeCreateWithTextEnvelope(text, envelope != null ? envelope.getHandle() : 0);
    }

    public CoreImageFrame(String text, CorePolygon polygon) {
        mHandle = nativeCreateWithTextPolygon(text, polygon != null ? polygon.getHandle() : 0);
    }

    public CoreImageFrame(CoreImage image, CoreEnvelope envelope) {
        // Either argument may be null and is then sent as 0; for example, an image with no
        // envelope passes the image handle and 0.
        mHandle = nativeCreateWithImageEnvelope(image != null ? image.getHandle() : 0, envelope != null ? envelope.getHandle() : 0);
    }

    public CoreImageFrame(CoreImage image, CorePolygon polygon) {
        mHandle = nativeCreateWithImagePolygon(image != null ? image.getHandle() : 0, polygon != null ? polygon.getHandle() : 0);
    }

    public CoreEnvelope getExtent() {
        // Each call asks native code again and hands the returned handle to the envelope factory;
        // the image and quadrilateral getters work the same way.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreImage getImage() {
        return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
    }

    public CorePolygon getQuadrilateral() {
        return CorePolygon.createCorePolygonFromHandle(nativeGetQuadrilateral(getHandle()));
    }

    public String getUri() {
        // Native code returns UTF-8 bytes; a null array becomes a null string rather than an empty
        // one.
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

    public void load() {
        nativeLoad(getHandle());
    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    /**
     * The old registration is released first, and a null listener only clears it. Only a weak
     * reference is kept, so the caller must hold its own strong reference or events are dropped
     * once the listener is collected.
     */
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The wrapper itself goes to native code. The returned handle is what
            // disposeDoneLoadingCallback later releases, and a 0 return leaves nothing to release.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    protected void onDoneLoading(long errorHandle) {
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error is wrapped whatever the listener state, so that it can be disposed at once
        // below when no live listener remains, rather than waiting for finalization.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            // With a listener present, the error wrapper is handed over undisposed, so releasing
            // it falls to the listener.
            listener.doneLoading(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    private void disposeDoneLoadingCallback() {
        // A 0 handle means nothing is registered, so calling this twice, or before any
        // registration, does nothing.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyImageFrameDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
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

    /**
     * The status arrives as a plain int and is mapped through CoreLoadStatus.fromValue; no native
     * object is involved, so nothing needs disposing when the listener is gone.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        final CoreLoadStatus value0 = CoreLoadStatus.fromValue(status);
        if (listener != null) {
            listener.loadStatusChanged(value0);
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyImageFrameLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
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
            nativeDestroyImageFrameRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // Follows the same pattern as onDoneLoading: the request wrapper is created regardless and
        // disposed here when the weak listener was never set or has been collected.
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // An Exception from the release is printed to standard error instead of escaping, and
            // super.finalize runs in every case through the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreImageFrame.\n" + e.getMessage());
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
            if (getHandle() != 0) {
                // The three callback releases pass the frame handle, so they must run before
                // nativeDestroy while that handle is still valid.
                disposeDoneLoadingCallback();
                disposeLoadStatusChangedCallback();
                disposeRequestRequiredCallback();
                nativeDestroy(getHandle());
            }
            // Cleared even when it was already 0, so getHandle returns 0 after disposal and any
            // later call passes 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeCreateWithTextEnvelope(String text, long envelope);
    private static native long nativeCreateWithTextPolygon(String text, long polygon);
    private static native long nativeCreateWithImageEnvelope(long image, long envelope);
    private static native long nativeCreateWithImagePolygon(long image, long polygon);
    private static native long nativeGetImage(long handle);
    private static native byte[] nativeGetUri(long handle);
    protected static native void nativeDestroy(long handle);
    private static native void nativeCancelLoad(long handle);
    private static native long nativeGetLoadError(long handle);
    private static native int nativeGetLoadStatus(long handle);
    private static native void nativeLoad(long handle);
    private static native void nativeRetryLoad(long handle);
    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);
    private static native void nativeDestroyImageFrameDoneLoadingCallback(long handle, long callbackHandle);
    /**
     * Held weakly so this wrapper never keeps a listener alive; the handle field below it is 0
     * while no callback is registered, and the other two pairs follow the same rule.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);
    private static native void nativeDestroyImageFrameLoadStatusChangedCallback(long handle, long callbackHandle);
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);
    private static native void nativeDestroyImageFrameRequestRequiredCallback(long handle, long callbackHandle);
    /**
     * Pairs with the request listener below; both are reset together by
     * disposeRequestRequiredCallback.
     */
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetQuadrilateral(long handle);
}
