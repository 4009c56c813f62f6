/*
 * Wraps a native image coordinate that holds x and y values and their unit types. The object is
 * made once by the four-argument constructor or adopted from a handle, and after that it only
 * exposes getters. Unit types cross the boundary as ints through CoreKMLUnitsType. The native
 * object is released once, by whichever of close, dispose or the finalizer comes first, and an
 * atomic flag guards this.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native KMLImageCoordinate handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLImageCoordinate implements Closeable {

    static {
        // Runs when the class loads, so the environment is set up before any native method of this
        // class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * A value of 0 means there is no native object: either none was assigned or disposeInner has
     * already released it.
     */
    protected long mHandle;
    /**
     * Turns true exactly once. Because compareAndSet does this, the release still happens only
     * once even if close and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private CoreKMLImageCoordinate() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLImageCoordinate createCoreKMLImageCoordinateFromHandle(long handle) {
        CoreKMLImageCoordinate object = null;
        if (handle != 0) {
            object = new CoreKMLImageCoordinate();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreKMLImageCoordinate(double text, double text2, CoreKMLUnitsType text3, CoreKMLUnitsType text4) {
        // Both unit types are dereferenced directly, so a null one throws NullPointerException
        // before any native object is made.
        mHandle = nativeCreateWithTextText2Text3Text4(text, text2, text3.getValue(), text4.getValue());
    }

    public double getX() {
        return nativeGetX(getHandle());
    }

    public CoreKMLUnitsType getXUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetXUnits(getHandle()));
    }

    public double getY() {
        return nativeGetY(getHandle());
    }

    public CoreKMLUnitsType getYUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetYUnits(getHandle()));
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and swallowed, so a failed release does not escape the
            // finalizer. The finally block still runs super.finalize.
            System.err.println("Error - exception thrown in finalizer of CoreKMLImageCoordinate.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Because close forwards here, try-with-resources releases the native object.
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Once the handle is zeroed, later getters pass 0 rather than the released handle.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithTextText2Text3Text4(double text, double text2, int text3, int text4);
    private static native double nativeGetX(long handle);
    private static native int nativeGetXUnits(long handle);
    private static native double nativeGetY(long handle);
    private static native int nativeGetYUnits(long handle);
    protected static native void nativeDestroy(long handle);
}
