/*
 * Each getter and setter passes the handle to a static native method. String getters receive UTF-8
 * bytes and turn them into Strings, and null bytes become null. Instances come from the public
 * constructor, which makes a new native object, or from createFromHandle, which picks the wrapper
 * class from the native object type. The handle lives until the first of close, dispose or
 * finalization destroys it and sets it to zero; calls after that pass a zero handle to native
 * code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native AddRastersParameters handle; the wrapper owns the handle it adopts.
 */
public class CoreAddRastersParameters implements Closeable {

    static {
        // Runs when the class is first loaded, before any of its native methods can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Zero means no native object; the adopt factory and subclasses assign it directly.
     */
    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreAddRastersParameters() {
        // Creates a fresh native object that this wrapper owns.
        mHandle = nativeCreate();
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreAddRastersParameters createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        // A native type of 1 maps to FRAMECAMERAADDRASTERSPARAMETERS and yields the frame-camera
        // subclass, and 0 yields this class; fromValue throws for any other value before the
        // switch is reached.
        CoreAddRastersParametersType objectType = CoreAddRastersParametersType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FRAMECAMERAADDRASTERSPARAMETERS:
                return CoreFrameCameraAddRastersParameters.createCoreFrameCameraAddRastersParametersFromHandle(handle);
            case ADDRASTERSPARAMETERS:
                return createCoreAddRastersParametersFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreAddRastersParameters createCoreAddRastersParametersFromHandle(long handle) {
        CoreAddRastersParameters object = null;
        if (handle != 0) {
            // The public constructor allocates a native object, so that spare object is destroyed
            // before the given handle replaces it.
            object = new CoreAddRastersParameters();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // The caller must not release this handle separately, or it would be destroyed twice.
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getFilter() {
        // Native code returns UTF-8 bytes; null bytes map to null, not to an empty string.
        byte[] bytes = nativeGetFilter(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getInputDirectory() {
        byte[] bytes = nativeGetInputDirectory(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public String getInputFile() {
        byte[] bytes = nativeGetInputFile(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public double getMaxPixelSizeFactor() {
        // The value comes straight from native code; nothing is checked or converted on the Java
        // side.
        return nativeGetMaxPixelSizeFactor(getHandle());
    }

    public double getMinPixelSizeFactor() {
        return nativeGetMinPixelSizeFactor(getHandle());
    }

    public CoreAddRastersParametersType getObjectType() {
        // The type is read again from native code on each call, and an unmapped value throws from
        // fromValue.
        return CoreAddRastersParametersType.fromValue(nativeGetObjectType(getHandle()));
    }

    public String getRasterFunctionTemplateFile() {
        byte[] bytes = nativeGetRasterFunctionTemplateFile(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setInputDirectory(String value) {
        // Setters pass Java strings, while the getters receive raw bytes.
        nativeSetInputDirectory(getHandle(), value);
    }

    public void setInputFile(String value) {
        nativeSetInputFile(getHandle(), value);
    }

    public void setRasterFunctionTemplateFile(String value) {
        nativeSetRasterFunctionTemplateFile(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // Errors are printed, not rethrown, so the finalizer still reaches super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreAddRastersParameters.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // close and dispose do the same thing, so try-with-resources releases the native object.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            // A wrapper whose handle is already zero skips the native destroy but is still marked
            // disposed.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getters and setters pass 0 to native code.
            mHandle = 0;
        }
    }

    public void setFilter(String value) {
        nativeSetFilter(getHandle(), value);
    }

    public void setMaxPixelSizeFactor(double value) {
        // The value goes to native code unchanged.
        nativeSetMaxPixelSizeFactor(getHandle(), value);
    }

    public void setMinPixelSizeFactor(double value) {
        nativeSetMinPixelSizeFactor(getHandle(), value);
    }

    private static native byte[] nativeGetFilter(long handle);
    private static native byte[] nativeGetInputDirectory(long handle);
    private static native byte[] nativeGetInputFile(long handle);
    private static native double nativeGetMaxPixelSizeFactor(long handle);
    private static native double nativeGetMinPixelSizeFactor(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native byte[] nativeGetRasterFunctionTemplateFile(long handle);
    private static native void nativeSetInputDirectory(long handle, String value);
    private static native void nativeSetInputFile(long handle, String value);
    private static native void nativeSetRasterFunctionTemplateFile(long handle, String value);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetFilter(long handle, String value);
    private static native void nativeSetMaxPixelSizeFactor(long handle, double value);
    private static native void nativeSetMinPixelSizeFactor(long handle, double value);
    private static native long nativeCreate();
}
