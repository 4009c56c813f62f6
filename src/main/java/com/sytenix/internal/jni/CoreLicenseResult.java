/*
 * Wraps a native license-result object adopted from a handle and exposes its extension statuses as
 * a CoreDictionary and its license status as a CoreLicenseStatus converted from a native int.
 * Disposal through close, dispose or the finalizer destroys the native object once and then zeroes
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicenseResult implements Closeable {

    /**
     * Initialize the runtime if needed.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }
    
    protected CoreLicenseResult() {
    }

    /**
     * A zero handle yields null; any other handle becomes owned by the returned wrapper.
     */
    public static CoreLicenseResult createCoreLicenseResultFromHandle(long handle) {
        CoreLicenseResult result = null;
        if (handle != 0) {
            result = new CoreLicenseResult();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreDictionary getExtensionsStatus() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExtensionsStatus(this.getHandle()));
    }

    private final static native long nativeGetExtensionsStatus(long thisHandle);

    public CoreLicenseStatus getLicenseStatus() {
        // The native int is mapped through CoreLicenseStatus.fromValue, so the result depends on
        // that enum's mapping.
        return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(this.getHandle()));
    }

    private final static native int nativeGetLicenseStatus(long thisHandle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Swallow exceptions, which are ignored by the finalizer anyway.
            // Write message to std err instead.
            System.err.println("Error - exception thrown in finalizer of CoreLicenseResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() { dispose(); }

    public void dispose() {
         disposeInner();
    }

    private void disposeInner() {

        // The atomic flag ensures that only one caller reaches nativeDestroy, even when close and
        // the finalizer race.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);
}
