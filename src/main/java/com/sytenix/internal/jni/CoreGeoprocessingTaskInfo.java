/*
 * Gives Java read access to a native geoprocessing task description. Each getter passes the stored
 * handle to a static native method and converts the result: byte arrays are decoded as UTF-8
 * strings, an int goes through CoreGeoprocessingExecutionType.fromValue, and a returned handle
 * goes to CoreArray.createFromHandle. The handle is set once by the factory and cleared to 0 by
 * the first of close, dispose or finalization, after which getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeoprocessingTaskInfo handle; the wrapper owns the handle it adopts.
 */
public class CoreGeoprocessingTaskInfo implements Closeable {

    static {
        // Runs once when the class is initialized, so environment setup happens before the first
        // native call made through this class.
        ArcGISEnvironment.initialize();
    }

    /**
     * Address of the native object, or 0 once it has been released; protected, so code in the same
     * package can read it directly.
     */
    protected long mHandle;
    /**
     * Flipped by the first disposal, so the native object is destroyed at most once even if close,
     * dispose and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Private, so instances come only from the factory below, which assigns mHandle.
     */
    private CoreGeoprocessingTaskInfo() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeoprocessingTaskInfo createCoreGeoprocessingTaskInfoFromHandle(long handle) {
        CoreGeoprocessingTaskInfo object = null;
        if (handle != 0) {
            object = new CoreGeoprocessingTaskInfo();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // From here on this wrapper's disposal destroys the handle, so the caller must not
            // destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getCategory() {
        byte[] bytes = nativeGetCategory(getHandle());
        // A null array from native code gives null, not an empty string; the other string getters
        // decode the same way.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getDisplayName() {
        byte[] bytes = nativeGetDisplayName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreGeoprocessingExecutionType getExecutionType() {
        return CoreGeoprocessingExecutionType.fromValue(nativeGetExecutionType(getHandle()));
    }

    public String getHelpURL() {
        byte[] bytes = nativeGetHelpURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreArray getParameterInfos() {
        // Native code returns a handle rather than a value, so CoreArray.createFromHandle wraps
        // it.
        return CoreArray.createFromHandle(nativeGetParameterInfos(getHandle()));
    }

    public String getUrl() {
        byte[] bytes = nativeGetUrl(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than rethrown, and super.finalize runs in every case.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeoprocessingTaskInfo.\n" + e.getMessage());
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
                nativeDestroy(getHandle());
            }
            // Zeroing the handle makes later getters pass 0 instead of the address of a destroyed
            // object.
            mHandle = 0;
        }
    }

    private static native byte[] nativeGetCategory(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native byte[] nativeGetDisplayName(long handle);
    private static native int nativeGetExecutionType(long handle);
    private static native byte[] nativeGetHelpURL(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetParameterInfos(long handle);
    private static native byte[] nativeGetUrl(long handle);
    protected static native void nativeDestroy(long handle);
}
