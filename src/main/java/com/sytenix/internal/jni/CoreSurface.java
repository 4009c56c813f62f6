/*
 * Wraps a native surface handle, forwarding its properties, load lifecycle and elevation query to
 * native methods, and converts enums, UTF-8 names and object handles at the boundary. Three event
 * channels, done-loading, load-status-changed and request-required, each keep a weakly held
 * listener and a native registration handle. Native code calls the protected on-methods on this
 * object, which pass the event to the listener if it is still alive. Disposal happens at most
 * once, through close, dispose or the finalizer, and unregisters all three channels before the
 * surface handle itself is destroyed.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSurface implements Closeable, CoreLoadable {
    /**
     * Native surface address; it must still be valid whenever a callback is registered or
     * unregistered, since both calls pass it to native code.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSurface createCoreSurfaceFromHandle(long handle) {
        CoreSurface result = null;
        if (handle != 0) {
            // Here the no-argument constructor is public and calls nativeCreate, so the freshly
            // built object already owns a native surface.
            result = new CoreSurface();
            // The just-created native surface is destroyed before the given handle replaces it;
            // without this step it would never be freed.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSurface() {
        // Creates a new native surface. Adopting an existing handle goes through the static
        // factory, which discards this one.
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreBackgroundGrid getBackgroundGrid() {
        return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(getHandle()));
    }

    public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
        // A null background grid is passed as handle 0.
        nativeSetBackgroundGrid(getHandle(), backgroundGrid != null ? backgroundGrid.getHandle() : 0);
    }

    public float getElevationExaggeration() {
        // Exaggeration and opacity travel as float rather than double, matching their native
        // signatures.
        return nativeGetElevationExaggeration(getHandle());
    }

    public void setElevationExaggeration(float value) {
        nativeSetElevationExaggeration(getHandle(), value);
    }

    public CoreVector getElevationSources() {
        return CoreVector.createCoreVectorFromHandle(nativeGetElevationSources(getHandle()));
    }

    public boolean getIsEnabled() {
        return nativeGetIsEnabled(getHandle());
    }

    public void setIsEnabled(boolean value) {
        nativeSetIsEnabled(getHandle(), value);
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setName(String value) {
        nativeSetName(getHandle(), value);
    }

    public CoreNavigationConstraint getNavigationConstraint() {
        return CoreNavigationConstraint.fromValue(nativeGetNavigationConstraint(getHandle()));
    }

    public void setNavigationConstraint(CoreNavigationConstraint navigationConstraint) {
        // navigationConstraint.getValue() dereferences the argument, so null throws
        // NullPointerException before the native call.
        nativeSetNavigationConstraint(getHandle(), navigationConstraint.getValue());
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public void setOpacity(float value) {
        nativeSetOpacity(getHandle(), value);
    }

    public CoreTask getElevationAsync(CorePoint point) {
        // The result is a CoreTask wrapping the task handle from native code, not an elevation
        // value; a null point is sent as handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetElevationAsync(getHandle(), point != null ? point.getHandle() : 0));
    }

    @Override
    public void cancelLoad() {
        // These five CoreLoadable methods only forward the handle to native code; no loading state
        // is kept on the Java side.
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
        // Reading the weak reference once into a local means the listener cannot be collected
        // between the null check and the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // With no live listener, nobody else receives the error wrapper, so it is disposed
            // here; when a listener exists, the wrapper is passed on undisposed.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Clearing first keeps at most one native registration per channel; calling again with the
        // same listener unregisters it and registers it again.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // The listener is held weakly, so the caller must keep its own strong reference, or
            // events stop once the listener is collected.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Native code receives this wrapper object, not the listener, and calls onDoneLoading
            // on it; the returned handle is what unregistration later needs.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            // This needs both the surface handle and the registration handle, so it must run while
            // mHandle is still live.
            nativeDestroySurfaceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // A plain int status holds nothing native, so unlike the other two channels nothing is
        // disposed when the listener is gone.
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
            nativeDestroySurfaceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        final CoreRequest value0 = CoreRequest.createFromHandle(requestHandle);
        if (listener != null) {
            listener.requestRequired(value0);
        } else {
            // As with done-loading, a request wrapper that no listener receives is disposed so
            // that its native handle is released.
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
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroySurfaceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the callbacks and the handle if the surface was never closed; errors are
            // printed, and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSurface.\n" + e.getMessage());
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
        // Callbacks are unregistered first because their destroy calls use mHandle, which is freed
        // and zeroed just below; reversing the order would pass a freed or 0 surface handle.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After this, getHandle returns 0, so later native calls receive 0 rather than a freed
            // address.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetBackgroundGrid(long handle);

    private static native void nativeSetBackgroundGrid(long handle, long backgroundGrid);

    private static native float nativeGetElevationExaggeration(long handle);

    private static native void nativeSetElevationExaggeration(long handle, float value);

    private static native long nativeGetElevationSources(long handle);

    private static native boolean nativeGetIsEnabled(long handle);

    private static native void nativeSetIsEnabled(long handle, boolean value);

    private static native byte[] nativeGetName(long handle);

    private static native void nativeSetName(long handle, String value);

    private static native int nativeGetNavigationConstraint(long handle);

    private static native void nativeSetNavigationConstraint(long handle, int navigationConstraint);

    private static native float nativeGetOpacity(long handle);

    private static native void nativeSetOpacity(long handle, float value);

    private static native long nativeGetElevationAsync(long handle, long point);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroySurfaceDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroySurfaceLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroySurfaceRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each channel pairs a weak listener with its native registration handle; a registration
     * handle of 0 means the channel is not registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Being atomic, this flag lets only one caller, whether the finalizer or an explicit close,
     * run the unregister-and-destroy sequence.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before the first constructor call or static native call on
        // this class.
        ArcGISEnvironment.initialize();
    }
}
