/*
 * Holds a native feature subtype handle and exposes its code, domains, field overrides, name and
 * prototype attributes. Each getter passes the owned handle to a static native method and wraps
 * the returned handle through the CoreArray or CoreDictionary factory. The name is the only value
 * converted in Java, from UTF-8 bytes. Disposal zeroes the handle, so the getters should be used
 * before close or dispose.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native FeatureSubtype handle; the wrapper owns the handle it adopts.
 */
public class CoreFeatureSubtype implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Switched with compareAndSet, so native destroy runs at most once even if close, dispose and
     * the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreFeatureSubtype() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreFeatureSubtype createCoreFeatureSubtypeFromHandle(long handle) {
        CoreFeatureSubtype object = null;
        if (handle != 0) {
            object = new CoreFeatureSubtype();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The wrapper now owns the handle and destroys it on disposal, so the caller must not
            // destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreArray getCode() {
        return CoreArray.createFromHandle(nativeGetCode(getHandle()));
    }

    public CoreDictionary getDomains() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetDomains(getHandle()));
    }

    public CoreArray getFieldOverrides() {
        return CoreArray.createFromHandle(nativeGetFieldOverrides(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // A null byte array gives a null name rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreDictionary getPrototypeAttributes() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetPrototypeAttributes(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureSubtype.\n" + e.getMessage());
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
            // After release the handle reads as 0, so getters called later pass 0 to native code
            // instead of a freed handle.
            mHandle = 0;
        }
    }

    private static native long nativeGetCode(long handle);
    private static native long nativeGetDomains(long handle);
    private static native long nativeGetFieldOverrides(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetPrototypeAttributes(long handle);
    protected static native void nativeDestroy(long handle);
}
