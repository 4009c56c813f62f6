/*
 * Wraps a native vector tile style and exposes its source URI and version as strings decoded from
 * UTF-8. Instances are created only by adopting a handle, as
 * CoreVectorTileSourceInfo.getDefaultStyle does. The wrapper owns that handle: dispose, close or
 * the finalizer destroys it once and then sets it to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileStyle implements Closeable {
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetSourceURI(long handle);
    private static native byte[] nativeGetVersion(long handle);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Returns null for a zero handle; otherwise the wrapper takes over the handle.
     */
    public static CoreVectorTileStyle createCoreVectorTileStyleFromHandle(long handle) {
        CoreVectorTileStyle instance = null;
        if (handle != 0) {
            instance = new CoreVectorTileStyle();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }

        return instance;
    }

    protected CoreVectorTileStyle() {
    }

    public long getHandle() {
        return mHandle;
    }

    public String getSourceURI() {
        // A null byte array gives a null string.
        final byte[] bytes = nativeGetSourceURI(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getVersion() {
        final byte[] bytes = nativeGetVersion(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Serves as a fallback for an object that was never disposed; errors are printed, and
            // super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreVectorTileStyle.\n" + e.getMessage());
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
        this.disposeInner();
    }

    private void disposeInner() {
        // The compare-and-set lets only one disposal path reach nativeDestroy.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            this.mHandle = 0;
        }
    }
}
