/*
 * Keeps reverse geocode settings in a native object. The settings are feature types, a storage
 * flag, maximum distance, maximum results, output language code, output spatial reference and
 * result attribute names. The public constructor creates a new native object, and the factory
 * adopts an existing one. Every getter and setter passes mHandle to a static native method,
 * decoding UTF-8 strings and wrapping returned handles in new Java objects. The first of close,
 * dispose or finalize frees the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreReverseGeocodeParameters implements Closeable {
    /**
     * Address of the native object; disposeInner sets it to 0 after freeing it.
     */
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreReverseGeocodeParameters createCoreReverseGeocodeParametersFromHandle(long handle) {
        CoreReverseGeocodeParameters result = null;
        if (handle != 0) {
            // The no-argument constructor has already called nativeCreate. That fresh native
            // object is destroyed before the adopted handle replaces it, or it would never be
            // freed.
            result = new CoreReverseGeocodeParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreReverseGeocodeParameters() {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreVector getFeatureTypes() {
        // Each call wraps the returned handle in a new CoreVector; a 0 handle gives null.
        return CoreVector.createCoreVectorFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public boolean getForStorage() {
        return nativeGetForStorage(getHandle());
    }

    public void setForStorage(boolean forStorage) {
        nativeSetForStorage(getHandle(), forStorage);
    }

    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }

    public void setMaxDistance(double maxDistance) {
        // No range check is made in Java; the value goes straight to native code.
        nativeSetMaxDistance(getHandle(), maxDistance);
    }

    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    public void setMaxResults(int maxResults) {
        // No range check is made in Java, so zero or negative counts go to native code unchanged.
        nativeSetMaxResults(getHandle(), maxResults);
    }

    public String getOutputLanguageCode() {
        byte[] bytes = nativeGetOutputLanguageCode(getHandle());
        // Null bytes from native code give null, not an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setOutputLanguageCode(String outputLanguageCode) {
        // The String is passed to native code as it is, while the getter reads UTF-8 bytes back.
        nativeSetOutputLanguageCode(getHandle(), outputLanguageCode);
    }

    public CoreSpatialReference getOutputSpatialReference() {
        // Each call wraps the returned handle in a new CoreSpatialReference; a 0 handle gives
        // null.
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(CoreSpatialReference outputSpatialReference) {
        // A null spatial reference reaches native code as handle 0.
        nativeSetOutputSpatialReference(getHandle(), outputSpatialReference != null ? outputSpatialReference.getHandle() : 0);
    }

    public CoreVector getResultAttributeNames() {
        // Each call wraps the returned handle in a new CoreVector; a 0 handle gives null.
        return CoreVector.createCoreVectorFromHandle(nativeGetResultAttributeNames(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are printed, not rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreReverseGeocodeParameters.\n" + e.getMessage());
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
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate();

    private static native long nativeGetFeatureTypes(long handle);

    private static native boolean nativeGetForStorage(long handle);

    private static native void nativeSetForStorage(long handle, boolean forStorage);

    private static native double nativeGetMaxDistance(long handle);

    private static native void nativeSetMaxDistance(long handle, double maxDistance);

    private static native int nativeGetMaxResults(long handle);

    private static native void nativeSetMaxResults(long handle, int maxResults);

    private static native byte[] nativeGetOutputLanguageCode(long handle);

    private static native void nativeSetOutputLanguageCode(long handle, String outputLanguageCode);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long outputSpatialReference);

    private static native long nativeGetResultAttributeNames(long handle);

    /**
     * Atomic, so dispose and the finalizer on different threads free the handle only once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any native method of this class can be called.
        ArcGISEnvironment.initialize();
    }
}
