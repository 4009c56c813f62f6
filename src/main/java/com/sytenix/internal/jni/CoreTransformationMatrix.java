/*
 * Wraps a native transformation matrix, made of a rotation quaternion and a translation, behind a
 * long handle that the wrapper owns. Instances come only from the static factories, which adopt a
 * handle returned by native code and return null when that handle is 0. The getters and the add
 * and subtract operations pass the handle back to native functions, and add and subtract return a
 * new wrapper that owns the resulting handle. The first of close, dispose or finalization frees
 * the handle and sets it to 0. The static initializer calls ArcGISEnvironment.initialize() when
 * the class is loaded, before any of its native methods can run.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTransformationMatrix implements Closeable {
    /**
     * Native handle owned by this wrapper; 0 means it was never set or has already been freed, and
     * the factory writes it directly.
     */
    protected long mHandle;

    /**
     * The constructor is protected, so outside code gets instances only from the factories; a new
     * instance starts with handle 0.
     */
    protected CoreTransformationMatrix() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTransformationMatrix createCoreTransformationMatrixFromHandle(long handle) {
        CoreTransformationMatrix result = null;
        if (handle != 0) {
            result = new CoreTransformationMatrix();
            // This constructor leaves mHandle at 0, so nothing is destroyed here before the given
            // handle is adopted.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            // From here the wrapper owns the handle, and it is destroyed when this object is
            // disposed, closed or finalized.
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public double getQuaternionW() {
        return nativeGetQuaternionW(getHandle());
    }

    public double getQuaternionX() {
        return nativeGetQuaternionX(getHandle());
    }

    public double getQuaternionY() {
        return nativeGetQuaternionY(getHandle());
    }

    public double getQuaternionZ() {
        return nativeGetQuaternionZ(getHandle());
    }

    public double getTranslationX() {
        return nativeGetTranslationX(getHandle());
    }

    public double getTranslationY() {
        return nativeGetTranslationY(getHandle());
    }

    public double getTranslationZ() {
        return nativeGetTranslationZ(getHandle());
    }

    public CoreTransformationMatrix subtractTransformation(CoreTransformationMatrix transformation) {
        // A null argument reaches native code as handle 0, and the handle native code returns is
        // wrapped in a new matrix that is owned separately.
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeSubtractTransformation(getHandle(), transformation != null ? transformation.getHandle() : 0));
    }

    public CoreTransformationMatrix addTransformation(CoreTransformationMatrix transformation) {
        // Handles null the same way as subtractTransformation and also returns a new, separately
        // owned matrix.
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeAddTransformation(getHandle(), transformation != null ? transformation.getHandle() : 0));
    }

    public static CoreTransformationMatrix createIdentityMatrix() {
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeCreateIdentityMatrix());
    }

    /**
     * The parameters go in x, y, z, w order, while the getters list W first; the values are passed
     * to native code in the order given here.
     */
    public static CoreTransformationMatrix createWithQuaternionAndTranslation(double quaternionX, double quaternionY, double quaternionZ, double quaternionW, double translationX, double translationY, double translationZ) {
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeCreateWithQuaternionAndTranslation(quaternionX, quaternionY, quaternionZ, quaternionW, translationX, translationY, translationZ));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Finalization runs the same one-time release, so a wrapper that was never closed
            // still frees its handle when collected; the exception is logged so the finalizer can
            // finish.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreTransformationMatrix.\n" + e.getMessage());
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
            // The 0 check skips the native destroy for a wrapper that never held a handle.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Once the handle is zeroed, later getters pass 0 to native code instead of a handle
            // that has already been freed.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native double nativeGetQuaternionW(long handle);

    private static native double nativeGetQuaternionX(long handle);

    private static native double nativeGetQuaternionY(long handle);

    private static native double nativeGetQuaternionZ(long handle);

    private static native double nativeGetTranslationX(long handle);

    private static native double nativeGetTranslationY(long handle);

    private static native double nativeGetTranslationZ(long handle);

    private static native long nativeSubtractTransformation(long handle, long transformation);

    private static native long nativeAddTransformation(long handle, long transformation);

    private static native long nativeCreateIdentityMatrix();

    private static native long nativeCreateWithQuaternionAndTranslation(double quaternionX, double quaternionY, double quaternionZ, double quaternionW, double translationX, double translationY, double translationZ);

    /**
     * compareAndSet on this flag lets only one caller do the release, even when dispose and the
     * finalizer run at the same time.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
