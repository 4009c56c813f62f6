/*
 * Wraps one native geographic transformation step, made from a String or from an int wkid, or
 * adopted from an existing handle. Its getters read the hash, wkid and WkText, whether the step is
 * inverted, and whether the projection engine files it needs are missing, each by a static native
 * call on the held handle. getInverse yields a separate wrapper with its own handle, which must be
 * disposed on its own. The first of close, dispose or finalization destroys the native object and
 * sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeographicTransformationStep handle; the wrapper owns the handle it adopts.
 */
public class CoreGeographicTransformationStep implements Closeable {

    static {
        // Runs once, at class initialization, before any constructor or static method of this
        // class can run.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreGeographicTransformationStep() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeographicTransformationStep createCoreGeographicTransformationStepFromHandle(long handle) {
        CoreGeographicTransformationStep object = null;
        if (handle != 0) {
            object = new CoreGeographicTransformationStep();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The wrapper now owns the handle and destroys it when disposed, so the caller must
            // not destroy it separately.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreGeographicTransformationStep(String text) {
        // The String is passed to native code as is; the int constructor further down is the other
        // way to make a new step.
        mHandle = nativeCreateWithText(text);
    }

    public long getHash() {
        return nativeGetHash(getHandle());
    }

    public CoreGeographicTransformationStep getInverse() {
        // Goes through the adopting factory, so the result is a new wrapper owning the inverse's
        // handle, or null when native code returns 0. Disposing this step does not dispose that
        // wrapper.
        return CoreGeographicTransformationStep.createCoreGeographicTransformationStepFromHandle(nativeGetInverse(getHandle()));
    }

    public CoreArray getProjectionEngineFilenames() {
        // The list of file names is returned as a CoreArray from its generic factory.
        return CoreArray.createFromHandle(nativeGetProjectionEngineFilenames(getHandle()));
    }

    public String getWkText() {
        // Raw bytes from native code are decoded as UTF-8; a null array gives a null String.
        byte[] bytes = nativeGetWkText(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public int getWkid() {
        return nativeGetWkid(getHandle());
    }

    public boolean isInverse() {
        return nativeIsInverse(getHandle());
    }

    public boolean isMissingProjectionEngineFiles() {
        return nativeIsMissingProjectionEngineFiles(getHandle());
    }

    public CoreGeographicTransformationStep(int wkid) {
        // Makes a new native step from the integer id; this wrapper owns the resulting handle.
        mHandle = nativeCreateWithWkid(wkid);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Disposal errors are printed and not rethrown, so super.finalize in the finally block
            // always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeographicTransformationStep.\n" + e.getMessage());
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
                // Skipped for a 0 handle, which has no native object to release.
                nativeDestroy(getHandle());
            }
            // Afterwards getHandle returns 0 instead of the released address.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithText(String text);
    private static native long nativeGetHash(long handle);
    private static native long nativeGetInverse(long handle);
    private static native long nativeGetProjectionEngineFilenames(long handle);
    private static native byte[] nativeGetWkText(long handle);
    private static native int nativeGetWkid(long handle);
    private static native boolean nativeIsInverse(long handle);
    private static native boolean nativeIsMissingProjectionEngineFiles(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeCreateWithWkid(int wkid);
}
