/*
 * Gives Java access to a native horizontal-vertical transformation, built either from an array or
 * from a single step. Both constructors pass only a handle and send a null argument as 0. getSteps
 * wraps the native array handle through CoreArray.createFromHandle.
 */
package com.sytenix.internal.jni;

/**
 * Wraps a native HorizontalVerticalTransformation handle; the wrapper owns the handle it adopts.
 */
public class CoreHorizontalVerticalTransformation extends CoreDatumTransformation {

    private CoreHorizontalVerticalTransformation() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreHorizontalVerticalTransformation createCoreHorizontalVerticalTransformationFromHandle(long handle) {
        CoreHorizontalVerticalTransformation object = null;
        if (handle != 0) {
            object = new CoreHorizontalVerticalTransformation();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreHorizontalVerticalTransformation(CoreArray array) {
        // Only the array's handle is passed; a null array becomes 0.
        mHandle = nativeCreateWithArray(array != null ? array.getHandle() : 0);
    }

    public CoreHorizontalVerticalTransformation(CoreHorizontalVerticalTransformationStep horizontalVerticalTransformationStep) {
        // This is the single-step form: only the step's handle is passed, and null is sent as 0.
        mHandle = nativeCreateWithHorizontalVerticalTransformationStep(horizontalVerticalTransformationStep != null ? horizontalVerticalTransformationStep.getHandle() : 0);
    }

    public CoreArray getSteps() {
        // Each call asks native code again; nothing is cached on the Java side.
        return CoreArray.createFromHandle(nativeGetSteps(getHandle()));
    }

    private static native long nativeCreateWithArray(long array);
    private static native long nativeCreateWithHorizontalVerticalTransformationStep(long horizontalVerticalTransformationStep);
    private static native long nativeGetSteps(long handle);
}
