/*
 * Exposes a native extension license's expiry, status, name and permanence to Java through the
 * handle kept in mHandle. The static block runs the environment initialization before any instance
 * exists. Each getter passes the handle to a native method and turns the result into a wrapper, an
 * enum or a string. close, dispose and the finalizer all lead into disposeInner, which destroys
 * the native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native ExtensionLicense handle; the wrapper owns the handle it adopts.
 */
public class CoreExtensionLicense implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    /**
     * Atomic so that concurrent close and finalizer calls race on a single compareAndSet rather
     * than on a plain check followed by a set.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreExtensionLicense() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreExtensionLicense createCoreExtensionLicenseFromHandle(long handle) {
        CoreExtensionLicense object = null;
        if (handle != 0) {
            object = new CoreExtensionLicense();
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

    public CoreDateTime getExpiry() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpiry(getHandle()));
    }

    public CoreLicenseStatus getLicenseStatus() {
        return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        // Native returns UTF-8 bytes, and a null array maps to a null String rather than an empty
        // one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public boolean isPermanent() {
        return nativeIsPermanent(getHandle());
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExtensionLicense.\n" + e.getMessage());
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
            // With the handle zeroed, getHandle returns 0 afterwards, so later accessor calls hand
            // 0 to native instead of the destroyed handle.
            mHandle = 0;
        }
    }

    private static native long nativeGetExpiry(long handle);
    private static native int nativeGetLicenseStatus(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native boolean nativeIsPermanent(long handle);
    protected static native void nativeDestroy(long handle);
}
