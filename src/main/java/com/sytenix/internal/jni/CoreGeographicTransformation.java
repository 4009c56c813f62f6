/*
 * Wraps a native geographic transformation, built from a CoreArray or from a single
 * CoreGeographicTransformationStep, or adopted from an existing handle, and returns its steps as a
 * CoreArray. It declares no release methods of its own and keeps the handle in the inherited
 * mHandle field, read through the inherited getHandle.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native GeographicTransformation handle; the wrapper owns the handle it adopts.
 */
public class CoreGeographicTransformation extends CoreDatumTransformation {

    private CoreGeographicTransformation() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeographicTransformation createCoreGeographicTransformationFromHandle(long handle) {
        CoreGeographicTransformation object = null;
        if (handle != 0) {
            object = new CoreGeographicTransformation();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // Writes the inherited field directly; from here the new wrapper owns the handle.
            object.mHandle = handle;
        }
        return object;
    }

    public CoreGeographicTransformation(CoreArray array) {
        // A null array is sent as handle 0; the array wrapper is not adopted and stays with the
        // caller.
        mHandle = nativeCreateWithArray(array != null ? array.getHandle() : 0);
    }

    public CoreGeographicTransformation(CoreGeographicTransformationStep geographicTransformationStep) {
        // Same pattern for a single step: null becomes 0 and the step wrapper stays with the
        // caller.
        mHandle = nativeCreateWithGeographicTransformationStep(geographicTransformationStep != null ? geographicTransformationStep.getHandle() : 0);
    }

    public CoreArray getSteps() {
        // The steps come back as a CoreArray built by its generic createFromHandle factory.
        return CoreArray.createFromHandle(nativeGetSteps(getHandle()));
    }

    private static native long nativeCreateWithArray(long array);
    private static native long nativeCreateWithGeographicTransformationStep(long geographicTransformationStep);
    private static native long nativeGetSteps(long handle);
}
