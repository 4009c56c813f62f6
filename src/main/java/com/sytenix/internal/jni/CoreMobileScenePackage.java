/*
 * Wraps a native scene-package object held by its long handle, and forwards each query and load
 * operation to a static native method that takes that handle. Load progress reaches Java through
 * three callbacks. Each setter registers this wrapper with native code and stores the returned
 * registration handle beside a weak reference to the listener, and native code later calls the
 * matching protected on-method. Disposal runs once, whether it comes from close, dispose or
 * finalize, and it releases the callback registrations before the native object itself. The path
 * constructor creates a new native object, while the static factory adopts an existing handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileScenePackage implements Closeable, CoreLoadable {
    /**
     * The native handle owned by this wrapper. It becomes 0 after disposal, and every forwarding
     * method passes it as it is to native code.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0. The factory uses this and then sets the adopted handle.
     */
    protected CoreMobileScenePackage() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMobileScenePackage createCoreMobileScenePackageFromHandle(long handle) {
        CoreMobileScenePackage result = null;
        if (handle != 0) {
            result = new CoreMobileScenePackage();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Creates a fresh native package from the path. The wrapper owns that handle, which is freed
     * by dispose, close or finalization.
     */
    public CoreMobileScenePackage(String path) {
        mHandle = nativeCreate(path);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreExpiration getExpiration() {
        return CoreExpiration.createCoreExpirationFromHandle(nativeGetExpiration(getHandle()));
    }

    public CoreItem getItem() {
        return CoreItem.createFromHandle(nativeGetItem(getHandle()));
    }

    public CoreLocatorTask getLocatorTask() {
        return CoreLocatorTask.createCoreLocatorTaskFromHandle(nativeGetLocatorTask(getHandle()));
    }

    public String getPath() {
        // Native code returns the path as UTF-8 bytes. A null array becomes a null string rather
        // than an empty one.
        byte[] bytes = nativeGetPath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getScenes() {
        return CoreArray.createFromHandle(nativeGetScenes(getHandle()));
    }

    public String getVersion() {
        // Uses the same UTF-8 decoding as getPath, so null bytes give a null string.
        byte[] bytes = nativeGetVersion(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Static, so no package instance is needed. It unpacks the file at the given path into the
     * output directory and returns the task wrapper for that asynchronous work.
     */
    public static CoreTask unpackAsync(String mobileScenePackageFilePath, String outputDirectory) {
        return CoreTask.createCoreTaskFromHandle(nativeUnpackAsync(mobileScenePackageFilePath, outputDirectory));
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
        // Reads the weak reference once into a local, so the listener cannot be collected between
        // the null check and the call.
        CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        // The error wrapper is built before the listener check so that its native object ends up
        // with an owner: either the listener receives it, or it is disposed below.
        final CoreError value0 = CoreError.createCoreErrorFromHandle(errorHandle);
        if (listener != null) {
            listener.doneLoading(value0);
        } else {
            // No one will receive the error, so its native object is freed here. A null wrapper
            // needs nothing.
            if (value0 != null)
                value0.dispose();
        }
    }

    /**
     * Any earlier registration is released first; null only clears it.
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Releasing first keeps at most one native registration per callback kind. Without it, the
        // old registration handle would be overwritten and never destroyed.
        disposeDoneLoadingCallback();
        if (listener != null) {
            // Only a weak reference is stored, so the caller must keep the listener reachable
            // itself.
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // Passes this wrapper, not the listener, to native code, which calls back
            // onDoneLoading. The returned handle is what disposeDoneLoadingCallback later
            // destroys.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, this);
        }
    }

    private void disposeDoneLoadingCallback() {
        // A zero registration handle means nothing is registered, so repeat calls do nothing, as
        // do calls made before any registration.
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyMobileScenePackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        // A status is a plain enum value with no native object behind it, so unlike the other two
        // callbacks nothing is disposed when the listener is gone.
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
            nativeDestroyMobileScenePackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    /**
     * Called by native code. The listener is held weakly, so a collected listener drops the event.
     */
    protected void onRequestRequired(long requestHandle) {
        CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        // The request wrapper follows the same ownership rule as the error in onDoneLoading: the
        // listener receives it, and otherwise it is disposed.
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
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, this);
        }
    }

    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyMobileScenePackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposal are printed rather than thrown, so a native failure does not
        // escape the finalizer, and super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMobileScenePackage.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose do the same thing, and either may be called more than once.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first dispose, close or finalize frees the handle.
        if (mDisposed.compareAndSet(false, true)) {
        // Callback registrations are destroyed first because their native destroy calls still take
        // mHandle, which is zeroed below.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // From here on getHandle returns 0, so any later forwarding call hands 0 to native
            // code rather than a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(String path);

    private static native long nativeGetExpiration(long handle);

    private static native long nativeGetItem(long handle);

    private static native long nativeGetLocatorTask(long handle);

    private static native byte[] nativeGetPath(long handle);

    private static native long nativeGetScenes(long handle);

    private static native byte[] nativeGetVersion(long handle);

    private static native long nativeUnpackAsync(String mobileScenePackageFilePath, String outputDirectory);

    private static native void nativeCancelLoad(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, Object wrapper);

    private static native void nativeDestroyMobileScenePackageDoneLoadingCallback(long handle, long callbackHandle);

    private static native long nativeSetLoadStatusChangedCallback(long handle, Object wrapper);

    private static native void nativeDestroyMobileScenePackageLoadStatusChangedCallback(long handle, long callbackHandle);

    private static native long nativeSetRequestRequiredCallback(long handle, Object wrapper);

    private static native void nativeDestroyMobileScenePackageRequestRequiredCallback(long handle, long callbackHandle);

    /**
     * Each callback kind keeps a weak listener reference and a native registration handle. A zero
     * handle means no registration is live.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    /**
     * Atomic, so a dispose on one thread and the finalizer cannot both pass the guard and free the
     * handle twice.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment setup when the class is initialized, before any of its native
        // methods can be called.
        ArcGISEnvironment.initialize();
    }
}
