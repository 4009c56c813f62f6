/*
 * Wraps a native settings object for offline use and exposes read-only views of it through a long
 * handle. Scalar values come back as ints, which are mapped to enum constants with fromValue, or
 * as booleans. List values come back as native array handles and are wrapped with
 * CoreArray.createFromHandle. The basemap filename arrives as bytes and is decoded here. As in its
 * sibling wrappers, close, dispose and finalize share disposeInner, which an AtomicBoolean lets
 * free the handle only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineSettings implements Closeable {
    /**
     * Native handle owned by this wrapper; 0 means none was adopted or it has been released.
     */
    protected long mHandle;

    protected CoreOfflineSettings() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreOfflineSettings createCoreOfflineSettingsFromHandle(long handle) {
        CoreOfflineSettings result = null;
        if (handle != 0) {
            result = new CoreOfflineSettings();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // The wrapper takes over this handle and destroys it on the first dispose, close or
            // finalize.
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        // The native int is turned into a CoreAttachmentSyncDirection by its fromValue.
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }

    public CoreArray getOnlineLayers() {
        // Each call wraps whatever array handle native code returns now; nothing is cached on the
        // Java side.
        return CoreArray.createFromHandle(nativeGetOnlineLayers(getHandle()));
    }

    public CoreArray getOnlineTables() {
        // Same wrapping as getOnlineLayers, but from the native tables list.
        return CoreArray.createFromHandle(nativeGetOnlineTables(getHandle()));
    }

    public String getReferenceBasemapFilename() {
        // Native code hands back raw bytes rather than a Java String.
        byte[] bytes = nativeGetReferenceBasemapFilename(getHandle());
        // The bytes are decoded as UTF-8; a null array gives a null String, not an empty one.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreReturnLayerAttachmentOption getReturnLayerAttachmentOption() {
        // A native int that has no constant is handled by
        // CoreReturnLayerAttachmentOption.fromValue.
        return CoreReturnLayerAttachmentOption.fromValue(nativeGetReturnLayerAttachmentOption(getHandle()));
    }

    public boolean getReturnSchemaOnlyForEditableLayers() {
        return nativeGetReturnSchemaOnlyForEditableLayers(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineSettings.\n" + e.getMessage());
            // The stack trace goes to standard error, and the exception is not rethrown.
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
            // Cleared so that getters called after disposal pass 0 to native code.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native int nativeGetAttachmentSyncDirection(long handle);

    private static native long nativeGetOnlineLayers(long handle);

    private static native long nativeGetOnlineTables(long handle);

    private static native byte[] nativeGetReferenceBasemapFilename(long handle);

    private static native int nativeGetReturnLayerAttachmentOption(long handle);

    private static native boolean nativeGetReturnSchemaOnlyForEditableLayers(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs the environment initialization when the class is initialized, ahead of any native
        // method here.
        ArcGISEnvironment.initialize();
    }
}
