package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreReverseGeocodeParameters implements Closeable {
    protected long mHandle;

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreReverseGeocodeParameters createCoreReverseGeocodeParametersFromHandle(long handle) {
        CoreReverseGeocodeParameters result = null;
        if (handle != 0) {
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

    public CoreArray getFeatureTypes() {
        return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public boolean getForStorage() {
        return nativeGetForStorage(getHandle());
    }

    public void setForStorage(boolean value) {
        nativeSetForStorage(getHandle(), value);
    }

    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }

    public void setMaxDistance(double value) {
        nativeSetMaxDistance(getHandle(), value);
    }

    public int getMaxResults() {
        return nativeGetMaxResults(getHandle());
    }

    public void setMaxResults(int value) {
        nativeSetMaxResults(getHandle(), value);
    }

    public String getOutputLanguageCode() {
        byte[] bytes = nativeGetOutputLanguageCode(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setOutputLanguageCode(String value) {
        nativeSetOutputLanguageCode(getHandle(), value);
    }

    public CoreSpatialReference getOutputSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
    }

    public void setOutputSpatialReference(CoreSpatialReference spatialReference) {
        nativeSetOutputSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public CoreArray getResultAttributeNames() {
        return CoreArray.createFromHandle(nativeGetResultAttributeNames(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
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

    private static native void nativeSetForStorage(long handle, boolean value);

    private static native double nativeGetMaxDistance(long handle);

    private static native void nativeSetMaxDistance(long handle, double value);

    private static native int nativeGetMaxResults(long handle);

    private static native void nativeSetMaxResults(long handle, int value);

    private static native byte[] nativeGetOutputLanguageCode(long handle);

    private static native void nativeSetOutputLanguageCode(long handle, String value);

    private static native long nativeGetOutputSpatialReference(long handle);

    private static native void nativeSetOutputSpatialReference(long handle, long spatialReference);

    private static native long nativeGetResultAttributeNames(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
