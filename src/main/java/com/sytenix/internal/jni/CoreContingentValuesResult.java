package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ContingentValuesResult handle; the wrapper owns the handle it adopts.
 */
public class CoreContingentValuesResult implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreContingentValuesResult() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreContingentValuesResult createCoreContingentValuesResultFromHandle(long handle) {
        CoreContingentValuesResult object = null;
        if (handle != 0) {
            object = new CoreContingentValuesResult();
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

    public CoreArray getContingentValuesAllGroups() {
        return CoreArray.createFromHandle(nativeGetContingentValuesAllGroups(getHandle()));
    }

    public CoreDictionary getContingentValuesByFieldGroup() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetContingentValuesByFieldGroup(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreContingentValuesResult.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    private static native long nativeGetContingentValuesAllGroups(long handle);
    private static native long nativeGetContingentValuesByFieldGroup(long handle);
    protected static native void nativeDestroy(long handle);
}
