/*
 * Groups static entry points for choosing datum transformations between two spatial references,
 * and for reading or setting a projection engine directory that is held by native code rather than
 * by an instance. The two lookups turn each optional argument into its handle, sending null as 0,
 * pass ignoreVertical through unchanged, and wrap the returned handle as one
 * CoreDatumTransformation or as a CoreArray. Instances exist only by adopting a native handle,
 * which is freed once, by dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTransformationCatalog implements Closeable {
    protected long mHandle;

    protected CoreTransformationCatalog() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTransformationCatalog createCoreTransformationCatalogFromHandle(long handle) {
        CoreTransformationCatalog result = null;
        if (handle != 0) {
            result = new CoreTransformationCatalog();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public static String getProjectionEngineDirectory() {
        // A null byte array from native code gives null; otherwise the bytes are decoded as UTF-8.
        byte[] bytes = nativeGetProjectionEngineDirectory();
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public static void setProjectionEngineDirectory(String value) {
        // The String goes to native code as it is, while the getter decodes UTF-8 bytes.
        nativeSetProjectionEngineDirectory(value);
    }

    public static CoreDatumTransformation getTransformationWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest, boolean ignoreVertical) {
        // A null input or output spatial reference, or a null area of interest, is sent as handle
        // 0; the result wraps the single transformation handle that native code returns.
        return CoreDatumTransformation.createFromHandle(nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(inputSpatialReference != null ? inputSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0, areaOfInterest != null ? areaOfInterest.getHandle() : 0, ignoreVertical));
    }

    public static CoreArray getTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(CoreSpatialReference inputSpatialReference, CoreSpatialReference outputSpatialReference, CoreEnvelope areaOfInterest, boolean ignoreVertical) {
        // Takes the same arguments as the single lookup but wraps the native result as a CoreArray
        // instead of one transformation.
        return CoreArray.createFromHandle(nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(inputSpatialReference != null ? inputSpatialReference.getHandle() : 0, outputSpatialReference != null ? outputSpatialReference.getHandle() : 0, areaOfInterest != null ? areaOfInterest.getHandle() : 0, ignoreVertical));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions from disposal are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTransformationCatalog.\n" + e.getMessage());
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
            // A handle of 0 only marks the wrapper disposed.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetProjectionEngineDirectory();

    private static native void nativeSetProjectionEngineDirectory(String value);

    private static native long nativeGetTransformationWithAreaOfInterestAndIgnoreVertical(long inputSpatialReference, long outputSpatialReference, long areaOfInterest, boolean ignoreVertical);

    private static native long nativeGetTransformationsBySuitabilityWithAreaOfInterestAndIgnoreVertical(long inputSpatialReference, long outputSpatialReference, long areaOfInterest, boolean ignoreVertical);

    /**
     * compareAndSet on this flag limits freeing to one call, even if close and finalize race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any of the static native methods above can be
        // called.
        ArcGISEnvironment.initialize();
    }
}
