/*
 * Wraps a native asynchronous task, letting callers cancel it, poll isDone and isCanceled, call
 * waitNative for a status, and read the outcome through get or getError. A completion listener can
 * be registered: the native side returns a callback handle, this object is passed along with the
 * registration, and onTaskCompleted forwards to the listener while it is still reachable. The
 * listener is held only weakly. Disposal first releases the callback registration while the task
 * handle is still valid, then destroys the task, and the AtomicBoolean ensures this happens once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTask implements Closeable, CoreInstanceId {
    protected long mHandle;
    protected CoreTask() {
    }

    /**
     * Returns null for a zero handle. Otherwise the returned object owns the handle and destroys
     * it on dispose.
     */
    public static CoreTask createCoreTaskFromHandle(long handle) {
        CoreTask object = null;
        if (handle != 0) {
            object = new CoreTask();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The first call fetches the id from native code and caches it. Later calls, even after
     * dispose has zeroed the handle, return the cached value. Two threads racing on the first call
     * may each fetch once.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null)
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        return mInstanceId;
    }

    public boolean cancel() {
        return nativeCancel(getHandle());
    }

    public CoreElement get() {
        return CoreElement.createCoreElementFromHandle(
                nativeGet(
                        getHandle()
                )
        );
    }

    public CoreError getError() {
        return CoreError.createCoreErrorFromHandle(
                nativeGetError(
                        getHandle()
                )
        );
    }

    public boolean isCanceled() {
        return nativeIsCanceled(getHandle());
    }

    public boolean isDone() {
        return nativeIsDone(getHandle());
    }

    /**
     * Because the listener is weakly held, it may already have been collected; the completion is
     * then skipped without any error.
     */
    protected void onTaskCompleted() {
        CoreCompletedCallbackListener callbackListener = null;
        if (mTaskCompletedCallbackListener != null)
            callbackListener = mTaskCompletedCallbackListener.get();
        if (callbackListener != null)
            callbackListener.completed();
    }

    /**
     * Any earlier registration is released first, so at most one native callback handle exists at
     * a time. Passing null only clears the old registration.
     */
    public void setTaskCompletedCallback(CoreCompletedCallbackListener listener) {
        disposeTaskCompletedCallback(); // dispose the old listener (if any)
        if (listener != null) {
            mTaskCompletedCallbackListener = new WeakReference<>(listener);
            mTaskCompletedCallbackHandle = nativeSetTaskCompletedCallback(mHandle, this);
        }
    }

    /**
     * The int returned by nativeWait is mapped to CoreTaskStatus through fromValue.
     */
    public CoreTaskStatus waitNative() {
        return CoreTaskStatus.fromValue(
                nativeWait(
                        getHandle()
                )
        );
    }

    /**
     * Override finalize method in case user fails to dispose object correctly.
     * Calls same dispose method.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreTask.\n" +
                            ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes the object.
     */
    public void close() {
        dispose();
    }

    /**
     * Disposes the object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Callbacks are released before nativeDestroy, because the callback release passes
        // mHandle, which must still refer to a live task.
        if (mDisposed.compareAndSet(false, true)) {
            // Destroy any callbacks
            disposeCallbacks();
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        disposeTaskCompletedCallback();
    }

    private void disposeTaskCompletedCallback() {
        // A zero callback handle means nothing is registered. Zeroing both fields afterwards makes
        // repeated calls no-ops.
        if (this.mTaskCompletedCallbackHandle != 0) {
            nativeDestroyTaskTaskCompletedCallback(this.mHandle, this.mTaskCompletedCallbackHandle);
            mTaskCompletedCallbackHandle = 0;
            mTaskCompletedCallbackListener = null;
        }
    }

    private static native boolean nativeCancel(long handle);

    protected static native void nativeDestroy(long handle);

    private static native void nativeDestroyTaskTaskCompletedCallback(long handle,
                                                                      long callbackPtr
    );

    private static native long nativeGet(long handle);

    private static native long nativeGetError(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native boolean nativeIsCanceled(long handle);

    private static native boolean nativeIsDone(long handle);

    private static native long nativeSetTaskCompletedCallback(long handle,
                                                              Object coreTaskInstanceObject
    );

    private static native int nativeWait(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Declared volatile, so a cached id written by one thread is visible to others.
     */
    private volatile Long mInstanceId;
    /**
     * A weak reference, so registering a listener does not keep it alive; the caller must hold its
     * own reference.
     */
    private WeakReference<CoreCompletedCallbackListener> mTaskCompletedCallbackListener;
    /**
     * Holds the native callback registration returned by nativeSetTaskCompletedCallback, or 0 when
     * none is registered.
     */
    private long mTaskCompletedCallbackHandle;
    static {
        ArcGISEnvironment.initialize();
    }
}
