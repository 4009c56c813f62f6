/*
 * Read-only wrapper over a native record of ownership-based access rules, in which five boolean
 * getters each pass mHandle to a native method. The class has no public constructor, and the
 * from-handle factory adopts a native handle. close, dispose and finalize share disposeInner,
 * which frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOwnershipBasedAccessControlInfo implements Closeable {
    protected long mHandle;

    protected CoreOwnershipBasedAccessControlInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOwnershipBasedAccessControlInfo createCoreOwnershipBasedAccessControlInfoFromHandle(long handle) {
        CoreOwnershipBasedAccessControlInfo result = null;
        // For handle 0 the method returns null and creates no wrapper.
        if (handle != 0) {
            result = new CoreOwnershipBasedAccessControlInfo();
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
     * Each getter asks native code again on every call, and no value is cached in Java.
     */
    public boolean getAllowAnonymousToDelete() {
        return nativeGetAllowAnonymousToDelete(getHandle());
    }

    public boolean getAllowAnonymousToUpdate() {
        return nativeGetAllowAnonymousToUpdate(getHandle());
    }

    public boolean getAllowOthersToDelete() {
        return nativeGetAllowOthersToDelete(getHandle());
    }

    public boolean getAllowOthersToQuery() {
        return nativeGetAllowOthersToQuery(getHandle());
    }

    public boolean getAllowOthersToUpdate() {
        return nativeGetAllowOthersToUpdate(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed, and super.finalize runs either way.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOwnershipBasedAccessControlInfo.\n" + e.getMessage());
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
            // After zeroing, the getters pass 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetAllowAnonymousToDelete(long handle);

    private static native boolean nativeGetAllowAnonymousToUpdate(long handle);

    private static native boolean nativeGetAllowOthersToDelete(long handle);

    private static native boolean nativeGetAllowOthersToQuery(long handle);

    private static native boolean nativeGetAllowOthersToUpdate(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once at class initialization, before any native method here can be reached.
        ArcGISEnvironment.initialize();
    }
}
