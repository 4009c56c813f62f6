/*
 * Wraps a native object, held as a long handle, that answers three yes-or-no questions about
 * response formats. Outside this package and its subclasses, instances come only from the static
 * factory, which adopts an existing handle, because the constructor is protected. Each getter
 * passes the handle to a static native method. Close, dispose and the finalizer share one
 * AtomicBoolean, so the handle is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreQueryFormats implements Closeable {
    protected long mHandle;

    protected CoreQueryFormats() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreQueryFormats createCoreQueryFormatsFromHandle(long handle) {
        CoreQueryFormats result = null;
        if (handle != 0) {
            result = new CoreQueryFormats();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Each of the three getters asks native code on every call; nothing is cached on the Java
     * side.
     */
    public boolean getSupportsAMF() {
        return nativeGetSupportsAMF(getHandle());
    }

    public boolean getSupportsJSON() {
        return nativeGetSupportsJSON(getHandle());
    }

    public boolean getSupportsPBF() {
        return nativeGetSupportsPBF(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreQueryFormats.\n" + e.getMessage());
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
            // After disposal the handle reads 0, and that 0 is what any later getter passes to
            // native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetSupportsAMF(long handle);

    private static native boolean nativeGetSupportsJSON(long handle);

    private static native boolean nativeGetSupportsPBF(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
