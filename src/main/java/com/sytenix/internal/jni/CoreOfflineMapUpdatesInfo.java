/*
 * Wraps a native object that summarizes pending updates for an offline map: download and upload
 * availability, a reopen flag and a scheduled download size. The static factory adopts a handle
 * produced elsewhere, and each getter forwards that handle to a static native method. The two
 * availability getters turn native ints into CoreOfflineUpdateAvailability constants. Release goes
 * through one path: close calls dispose, and dispose and finalize both reach disposeInner, which
 * frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapUpdatesInfo implements Closeable {
    /**
     * Adopted native handle; it becomes 0 once released.
     */
    protected long mHandle;

    protected CoreOfflineMapUpdatesInfo() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineMapUpdatesInfo createCoreOfflineMapUpdatesInfoFromHandle(long handle) {
        CoreOfflineMapUpdatesInfo result = null;
        if (handle != 0) {
            result = new CoreOfflineMapUpdatesInfo();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // Ownership passes here, so the caller must not destroy this handle itself.
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreOfflineUpdateAvailability getDownloadAvailability() {
        // The native int is mapped by fromValue, so 0 gives AVAILABLE and 2 gives INDETERMINATE;
        // an int outside 0 to 2 throws instead.
        return CoreOfflineUpdateAvailability.fromValue(nativeGetDownloadAvailability(getHandle()));
    }

    public boolean getIsMobileMapPackageReopenRequired() {
        return nativeGetIsMobileMapPackageReopenRequired(getHandle());
    }

    public long getScheduledUpdatesDownloadSize() {
        // Returned exactly as native code gives it; this wrapper applies no scaling or unit
        // change.
        return nativeGetScheduledUpdatesDownloadSize(getHandle());
    }

    public CoreOfflineUpdateAvailability getUploadAvailability() {
        // Uses the same int mapping as the download availability, so an unknown native value
        // throws here too.
        return CoreOfflineUpdateAvailability.fromValue(nativeGetUploadAvailability(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdatesInfo.\n" + e.getMessage());
            // The finalizer logs instead of rethrowing, so that super.finalize in the finally
            // block still runs.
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
            // Later getters send 0 instead of the destroyed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetDownloadAvailability(long handle);

    private static native boolean nativeGetIsMobileMapPackageReopenRequired(long handle);

    private static native long nativeGetScheduledUpdatesDownloadSize(long handle);

    private static native int nativeGetUploadAvailability(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Ensures ArcGISEnvironment.initialize has run before the first native call from this
        // class.
        ArcGISEnvironment.initialize();
    }
}
