/*
 * Base wrapper for native stretch parameter handles. createFromHandle reads the native object type
 * and builds the matching subclass, while createCoreStretchParametersFromHandle wraps any handle
 * as this base class without checking the type. getObjectType asks native code on each call, and
 * the handle is freed at most once, by close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStretchParameters implements Closeable {
    protected long mHandle;

    protected CoreStretchParameters() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreStretchParameters createCoreStretchParametersFromHandle(long handle) {
        CoreStretchParameters result = null;
        if (handle != 0) {
            result = new CoreStretchParameters();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    /**
     * Wraps the handle in the subclass that matches its native type; 0 gives null.
     */
    public static CoreStretchParameters createFromHandle(long handle) {
        if (handle == 0)
            return null;
        // For example, a native type of 1 maps to STANDARDDEVIATIONSTRETCHPARAMETERS and is
        // wrapped by the standard-deviation subclass; a number with no constant makes fromValue
        // throw before the switch is reached.
        CoreStretchParametersType objectType = CoreStretchParametersType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS:
                return CoreHistogramEqualizationStretchParameters.createCoreHistogramEqualizationStretchParametersFromHandle(handle);
            case MINMAXSTRETCHPARAMETERS:
                return CoreMinMaxStretchParameters.createCoreMinMaxStretchParametersFromHandle(handle);
            case PERCENTCLIPSTRETCHPARAMETERS:
                return CorePercentClipStretchParameters.createCorePercentClipStretchParametersFromHandle(handle);
            case STANDARDDEVIATIONSTRETCHPARAMETERS:
                return CoreStandardDeviationStretchParameters.createCoreStandardDeviationStretchParametersFromHandle(handle);
            // UNKNOWN, with value -1, is the only constant without a case, so it lands here and
            // throws rather than returning a base-class wrapper.
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreStretchParametersType getObjectType() {
        // Unlike createFromHandle, this reads the stored handle, so after dispose it queries
        // native code with 0.
        return CoreStretchParametersType.fromValue(nativeGetObjectType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the handle if the object was never closed; a failure is printed, and
            // super.finalize runs regardless.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreStretchParameters.\n" + e.getMessage());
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

    private static native int nativeGetObjectType(long handle);

    /**
     * Being atomic, this flag stops the finalizer and an explicit dispose from both reaching
     * nativeDestroy.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs at class initialization, before any constructor or static native method of this
        // class is used.
        ArcGISEnvironment.initialize();
    }
}
