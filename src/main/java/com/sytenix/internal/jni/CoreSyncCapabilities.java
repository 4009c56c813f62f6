/*
 * Wraps a native, read-only set of sync capability flags behind a long handle. Each of the
 * thirteen getters forwards the handle to its own static native method and returns the boolean
 * unchanged, with no setters and no caching. Instances are created only by the static factory from
 * an existing handle or by subclasses. Disposal frees that handle once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncCapabilities implements Closeable {
    protected long mHandle;

    /**
     * Protected and empty, so mHandle stays 0 until the factory assigns an adopted handle.
     */
    protected CoreSyncCapabilities() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSyncCapabilities createCoreSyncCapabilitiesFromHandle(long handle) {
        CoreSyncCapabilities result = null;
        if (handle != 0) {
            result = new CoreSyncCapabilities();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getSupportsAnnotations() {
        // Read live on every call, so after disposal this and every other getter passes a handle
        // of 0 to native code.
        return nativeGetSupportsAnnotations(getHandle());
    }

    public boolean getSupportsAsync() {
        return nativeGetSupportsAsync(getHandle());
    }

    public boolean getSupportsAttachmentsSyncDirection() {
        return nativeGetSupportsAttachmentsSyncDirection(getHandle());
    }

    public boolean getSupportsContingentValues() {
        return nativeGetSupportsContingentValues(getHandle());
    }

    public boolean getSupportsDimensions() {
        return nativeGetSupportsDimensions(getHandle());
    }

    public boolean getSupportsRegisteringExistingData() {
        return nativeGetSupportsRegisteringExistingData(getHandle());
    }

    public boolean getSupportsRollbackOnFailure() {
        return nativeGetSupportsRollbackOnFailure(getHandle());
    }

    public boolean getSupportsSyncDirectionControl() {
        return nativeGetSupportsSyncDirectionControl(getHandle());
    }

    public boolean getSupportsSyncModelGeodatabase() {
        return nativeGetSupportsSyncModelGeodatabase(getHandle());
    }

    public boolean getSupportsSyncModelLayer() {
        return nativeGetSupportsSyncModelLayer(getHandle());
    }

    public boolean getSupportsSyncModelNone() {
        return nativeGetSupportsSyncModelNone(getHandle());
    }

    public boolean getSupportsUtilityNetworkSystem() {
        return nativeGetSupportsUtilityNetworkSystem(getHandle());
    }

    public boolean getSupportsUtilityNetworkTopology() {
        return nativeGetSupportsUtilityNetworkTopology(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposal are reported on standard error instead of propagating, and
            // super.finalize still runs from the finally block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncCapabilities.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources releases the handle through the same
        // once-only path.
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
            // Reset after freeing so no later call reuses the freed handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetSupportsAnnotations(long handle);

    private static native boolean nativeGetSupportsAsync(long handle);

    private static native boolean nativeGetSupportsAttachmentsSyncDirection(long handle);

    private static native boolean nativeGetSupportsContingentValues(long handle);

    private static native boolean nativeGetSupportsDimensions(long handle);

    private static native boolean nativeGetSupportsRegisteringExistingData(long handle);

    private static native boolean nativeGetSupportsRollbackOnFailure(long handle);

    private static native boolean nativeGetSupportsSyncDirectionControl(long handle);

    private static native boolean nativeGetSupportsSyncModelGeodatabase(long handle);

    private static native boolean nativeGetSupportsSyncModelLayer(long handle);

    private static native boolean nativeGetSupportsSyncModelNone(long handle);

    private static native boolean nativeGetSupportsUtilityNetworkSystem(long handle);

    private static native boolean nativeGetSupportsUtilityNetworkTopology(long handle);

    /**
     * Set atomically by disposeInner and kept separate from mHandle, so the release stays guarded
     * even when threads race to dispose.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once at class initialization, before any factory or native method of this class
        // executes.
        ArcGISEnvironment.initialize();
    }
}
