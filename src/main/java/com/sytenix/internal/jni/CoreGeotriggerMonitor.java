package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeotriggerMonitor handle; the wrapper owns the handle it adopts.
 */
public class CoreGeotriggerMonitor implements Closeable, CoreInstanceId {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private volatile Long mInstanceId;
    private WeakReference<CoreGeotriggerMonitorNotificationCallbackListener> mGeotriggerNotificationEventCallbackListener;
    private long mGeotriggerNotificationEventCallbackHandle;
    private WeakReference<CoreJobStatusChangedCallbackListener> mStatusChangedCallbackListener;
    private long mStatusChangedCallbackHandle;
    private WeakReference<CoreWarningChangedCallbackListener> mWarningChangedCallbackListener;
    private long mWarningChangedCallbackHandle;

    private CoreGeotriggerMonitor() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeotriggerMonitor createCoreGeotriggerMonitorFromHandle(long handle) {
        CoreGeotriggerMonitor object = null;
        if (handle != 0) {
            object = new CoreGeotriggerMonitor();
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

    public CoreGeotriggerMonitor(CoreGeotrigger geotrigger) {
        mHandle = nativeCreateWithGeotrigger(geotrigger != null ? geotrigger.getHandle() : 0);
    }

    public CoreGeotrigger getGeotrigger() {
        return CoreGeotrigger.createFromHandle(nativeGetGeotrigger(getHandle()));
    }

    public CoreGeotriggerMonitorStatus getStatus() {
        return CoreGeotriggerMonitorStatus.fromValue(nativeGetStatus(getHandle()));
    }

    public CoreError getWarning() {
        return CoreError.createCoreErrorFromHandle(nativeGetWarning(getHandle()));
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onGeotriggerNotificationEvent(long notificationInfoHandle) {
        CoreGeotriggerNotificationInfo notificationInfo = CoreGeotriggerNotificationInfo.createFromHandle(notificationInfoHandle);
        CoreGeotriggerMonitorNotificationCallbackListener listener = mGeotriggerNotificationEventCallbackListener != null ? mGeotriggerNotificationEventCallbackListener.get() : null;
        if (listener != null) {
            listener.geotriggerMonitorNotification(notificationInfo);
        } else if (notificationInfo != null) {
            notificationInfo.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setGeotriggerNotificationEventCallback(CoreGeotriggerMonitorNotificationCallbackListener listener) {
        disposeGeotriggerNotificationEventCallback();
        if (listener != null) {
            mGeotriggerNotificationEventCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mGeotriggerNotificationEventCallbackHandle = nativeSetGeotriggerNotificationEventCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onStatusChanged(int status) {
        CoreJobStatusChangedCallbackListener listener = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.jobStatusChanged(CoreJobStatus.fromValue(status));
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setStatusChangedCallback(CoreJobStatusChangedCallbackListener listener) {
        disposeStatusChangedCallback();
        if (listener != null) {
            mStatusChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, this);
        }
    }

    /**
     * Called from native code. The listener is held weakly; if it has been collected the event is
     * dropped.
     */
    protected void onWarningChanged(long errorHandle) {
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreWarningChangedCallbackListener listener = mWarningChangedCallbackListener != null ? mWarningChangedCallbackListener.get() : null;
        if (listener != null) {
            listener.warningChanged(error);
        } else if (error != null) {
            error.dispose();
        }
    }

    /**
     * Any earlier registration is released first, so at most one is active. Passing null only
     * clears it.
     */
    public void setWarningChangedCallback(CoreWarningChangedCallbackListener listener) {
        disposeWarningChangedCallback();
        if (listener != null) {
            mWarningChangedCallbackListener = new WeakReference<>(listener);
            // This object, not the listener, is handed to native code.
            mWarningChangedCallbackHandle = nativeSetWarningChangedCallback(mHandle, this);
        }
    }

    public CoreTask startAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
    }

    public void stop() {
        nativeStop(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggerMonitor.\n" + e.getMessage());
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
            disposeGeotriggerNotificationEventCallback();
            disposeStatusChangedCallback();
            disposeWarningChangedCallback();

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private void disposeGeotriggerNotificationEventCallback() {
        if (mGeotriggerNotificationEventCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(mHandle, mGeotriggerNotificationEventCallbackHandle);
            mGeotriggerNotificationEventCallbackHandle = 0;
            mGeotriggerNotificationEventCallbackListener = null;
        }
    }

    private void disposeStatusChangedCallback() {
        if (mStatusChangedCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
            mStatusChangedCallbackHandle = 0;
            mStatusChangedCallbackListener = null;
        }
    }

    private void disposeWarningChangedCallback() {
        if (mWarningChangedCallbackHandle != 0) {
            nativeDestroyGeotriggerMonitorWarningChangedCallback(mHandle, mWarningChangedCallbackHandle);
            mWarningChangedCallbackHandle = 0;
            mWarningChangedCallbackListener = null;
        }
    }

    private static native long nativeCreateWithGeotrigger(long geotrigger);
    private static native long nativeGetGeotrigger(long handle);
    private static native int nativeGetStatus(long handle);
    private static native long nativeGetWarning(long handle);
    private static native long nativeSetGeotriggerNotificationEventCallback(long handle, Object callback);
    private static native void nativeDestroyGeotriggerMonitorGeotriggerNotificationEventCallback(long handle, long callbackHandle);
    private static native long nativeSetStatusChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeotriggerMonitorStatusChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetWarningChangedCallback(long handle, Object callback);
    private static native void nativeDestroyGeotriggerMonitorWarningChangedCallback(long handle, long callbackHandle);
    private static native long nativeStartAsync(long handle);
    private static native void nativeStop(long handle);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
