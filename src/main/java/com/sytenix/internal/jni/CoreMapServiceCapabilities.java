/*
 * Wraps a native map service capabilities object as a set of read-only boolean flags and owns its
 * handle itself, with no wrapper base class. Instances come only from the handle factory. close,
 * dispose and finalize all end in disposeInner, which destroys the native object once and zeroes
 * the handle. The static initializer runs environment setup when the class is first initialized,
 * before any native method here can be reached.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMapServiceCapabilities implements Closeable {
    /**
     * Protected so that the factory and subclasses can set it; 0 means no native object, both
     * before a handle is adopted and after disposal.
     */
    protected long mHandle;

    protected CoreMapServiceCapabilities() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMapServiceCapabilities createCoreMapServiceCapabilitiesFromHandle(long handle) {
        CoreMapServiceCapabilities result = null;
        if (handle != 0) {
            result = new CoreMapServiceCapabilities();
            // The protected constructor leaves mHandle at 0, so for an instance made here this
            // destroy never runs.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getSupportsData() {
        return nativeGetSupportsData(getHandle());
    }

    public boolean getSupportsMap() {
        return nativeGetSupportsMap(getHandle());
    }

    public boolean getSupportsQuery() {
        return nativeGetSupportsQuery(getHandle());
    }

    public boolean getSupportsTilemap() {
        return nativeGetSupportsTilemap(getHandle());
    }

    public boolean getSupportsTilesOnly() {
        return nativeGetSupportsTilesOnly(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMapServiceCapabilities.\n" + e.getMessage());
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
            // After disposal, getters pass handle 0 to native code instead of a destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetSupportsData(long handle);

    private static native boolean nativeGetSupportsMap(long handle);

    private static native boolean nativeGetSupportsQuery(long handle);

    private static native boolean nativeGetSupportsTilemap(long handle);

    private static native boolean nativeGetSupportsTilesOnly(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
