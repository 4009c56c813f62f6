/*
 * Wraps a native dataset handle and exposes read-only properties: the authorization flag,
 * description, extent, name and volume name. String properties are decoded from UTF-8 bytes, and a
 * null array gives null. The no-argument constructor is public and creates a native object, which
 * the factory below must account for. Disposal frees and then zeroes the handle, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCDataset implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    public CoreENCDataset() {
        // Allocates a new native dataset immediately.
        mHandle = nativeCreate();
    }

    /**
     * new CoreENCDataset() has already created a native object, so the mHandle check is true in
     * this class. That object is destroyed before the given handle is adopted. A 0 handle returns
     * null without creating anything.
     */
    public static CoreENCDataset createCoreENCDatasetFromHandle(long handle) {
        CoreENCDataset result = null;
        if (handle != 0) {
            result = new CoreENCDataset();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Return the handle to the associated native C++ SDK object.
     * @return long representing the handle
     */
    public long getHandle() {
        return mHandle;
    }

    public boolean getAuthorized() {
        return nativeGetAuthorized(getHandle());
    }

    public String getDescription() {
        byte[] cBytes__ = nativeGetDescription(getHandle());
        // A null byte array gives null. Any other array is decoded as UTF-8.
        String rString__ = (cBytes__ != null ? new String(cBytes__, StandardCharsets.UTF_8) : null);
        return rString__;
    }

    public CoreEnvelope getExtent() {
        long handleValue__ = nativeGetExtent(getHandle());
        // The extent comes back as a handle and is wrapped by the envelope factory.
        return CoreEnvelope.createCoreEnvelopeFromHandle(handleValue__);
    }

    public String getName() {
        byte[] cBytes__ = nativeGetName(getHandle());
        String rString__ = (cBytes__ != null ? new String(cBytes__, StandardCharsets.UTF_8) : null);
        return rString__;
    }

    public String getVolumeName() {
        byte[] cBytes__ = nativeGetVolumeName(getHandle());
        String rString__ = (cBytes__ != null ? new String(cBytes__, StandardCharsets.UTF_8) : null);
        return rString__;
    }

    /**
     * Frees the native object for instances that were never closed. Exceptions are printed so that
     * super.finalize still runs.
     */
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDataset.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Close the current instance and clean up the associated native C++ SDK resources.
     */
    public void close() {
        dispose();
    }

    /**
     * Dispose method clears the instance's native C++ SDK resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first disposal destroy the handle, whether it comes from
        // close, dispose or the finalizer.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    /**
     * Zero after disposal. Getters called after that pass 0 to native code.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);
    private static native long nativeCreate();
    private static native boolean nativeGetAuthorized(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetExtent(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native byte[] nativeGetVolumeName(long handle);
}
