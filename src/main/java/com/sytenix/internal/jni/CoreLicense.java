/*
 * Reads a native license: expiry date, extensions array, permanence flag, and level, status and
 * type. Each enum's fromValue turns an integer code from native code into a constant. Handles
 * become CoreDateTime and CoreArray objects through their factories. Instances come only from the
 * handle-adopting factory, and the first dispose, close or finalize destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicense implements Closeable {
    protected long mHandle;

    protected CoreLicense() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLicense createCoreLicenseFromHandle(long handle) {
        CoreLicense result = null;
        if (handle != 0) {
            result = new CoreLicense();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDateTime getExpiry() {
        // The expiry handle is wrapped through CoreDateTime's factory on each call.
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpiry(getHandle()));
    }

    public CoreArray getExtensions() {
        // The extensions come back as a single handle, and CoreArray.createFromHandle builds it
        // into a CoreArray, not a Java list.
        return CoreArray.createFromHandle(nativeGetExtensions(getHandle()));
    }

    public boolean getIsPermanent() {
        return nativeGetIsPermanent(getHandle());
    }

    public CoreLicenseLevel getLicenseLevel() {
        // Each of the three enum getters reads an int from native code and maps it with that
        // enum's fromValue. That method deals with an int that has no constant; this class does
        // not.
        return CoreLicenseLevel.fromValue(nativeGetLicenseLevel(getHandle()));
    }

    public CoreLicenseStatus getLicenseStatus() {
        return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
    }

    public CoreLicenseType getLicenseType() {
        return CoreLicenseType.fromValue(nativeGetLicenseType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreLicense.\n" + e.getMessage());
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
            // Setting the handle to 0 keeps later getters from passing a freed handle to native
            // code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetExpiry(long handle);

    private static native long nativeGetExtensions(long handle);

    private static native boolean nativeGetIsPermanent(long handle);

    private static native int nativeGetLicenseLevel(long handle);

    private static native int nativeGetLicenseStatus(long handle);

    private static native int nativeGetLicenseType(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
