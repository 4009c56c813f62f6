/*
 * Holds a native sort specification, made of a field name and a CoreSortOrder, behind mHandle.
 * Getters and setters pass the handle to static native methods and convert the sort order to and
 * from its int value. close, dispose and finalize all call disposeInner, which frees the handle
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrderBy implements Closeable {
    protected long mHandle;

    protected CoreOrderBy() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOrderBy createCoreOrderByFromHandle(long handle) {
        CoreOrderBy result = null;
        if (handle != 0) {
            result = new CoreOrderBy();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreOrderBy(String fieldName, CoreSortOrder sortOrder) {
        // A null sortOrder throws NullPointerException from getValue before native code is
        // reached.
        mHandle = nativeCreate(fieldName, sortOrder.getValue());
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFieldName() {
        // Native code returns UTF-8 bytes, and a null array becomes null rather than an empty
        // string.
        byte[] bytes = nativeGetFieldName(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setFieldName(String fieldName) {
        nativeSetFieldName(getHandle(), fieldName);
    }

    public CoreSortOrder getSortOrder() {
        return CoreSortOrder.fromValue(nativeGetSortOrder(getHandle()));
    }

    public void setSortOrder(CoreSortOrder sortOrder) {
        // As in the constructor, a null sortOrder fails on getValue before the native call.
        nativeSetSortOrder(getHandle(), sortOrder.getValue());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed, and super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOrderBy.\n" + e.getMessage());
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
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After zeroing, later getters pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(String fieldName, int sortOrder);

    private static native byte[] nativeGetFieldName(long handle);

    private static native void nativeSetFieldName(long handle, String fieldName);

    private static native int nativeGetSortOrder(long handle);

    private static native void nativeSetSortOrder(long handle, int sortOrder);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class is initialized, before any native method of this class can be
        // called.
        ArcGISEnvironment.initialize();
    }
}
