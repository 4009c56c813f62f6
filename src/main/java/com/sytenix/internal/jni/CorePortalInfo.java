/*
 * Holds a native portal info object, made from a string and owned through a long handle;
 * CorePortal.setPortalInfoOrError takes it by passing that handle. The first dispose, close or
 * finalize frees it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePortalInfo implements Closeable {
    protected long mHandle;

    /**
     * Leaves mHandle at 0 so adoption in createCorePortalInfoFromHandle skips the destroy step.
     */
    protected CorePortalInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CorePortalInfo createCorePortalInfoFromHandle(long handle) {
        CorePortalInfo result = null;
        if (handle != 0) {
            result = new CorePortalInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CorePortalInfo(String portalInfo) {
        // The string is handed to native code as is; this class does no checking of it.
        mHandle = nativeCreate(portalInfo);
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePortalInfo.\n" + e.getMessage());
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
            // Zeroing the handle keeps later getHandle calls, such as the one in
            // setPortalInfoOrError, from returning the freed pointer.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(String portalInfo);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Makes environment initialization precede nativeCreate.
        ArcGISEnvironment.initialize();
    }
}
