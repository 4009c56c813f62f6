/*
 * Wraps a native time value made of a duration and a time unit. It is created either from those
 * two parts or by adopting a handle. The unit crosses the native boundary as an int: getValue
 * converts it on the way in and CoreTimeUnit.fromValue on the way out. The handle is released once
 * via disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeValue implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTimeValue() {
    }

    /**
     * unit is dereferenced directly, so a null unit throws NullPointerException before any native
     * object is created. For example, passing 90.0 and a unit sends 90.0 together with that unit's
     * int value.
     */
    public CoreTimeValue(double duration, CoreTimeUnit unit) {
        mHandle = nativeCreateWithDurationUnit(duration, unit.getValue());
    }

    public static CoreTimeValue createCoreTimeValueFromHandle(long handle) {
        if (handle != 0) {
            CoreTimeValue result = new CoreTimeValue();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public double getDuration() {
        return nativeGetDuration(getHandle());
    }

    /**
     * Converts the stored int back into the enum on every call; no enum is cached on the Java
     * side.
     */
    public CoreTimeUnit getUnit() {
        return CoreTimeUnit.fromValue(nativeGetUnit(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeValue.\n" + ex.getMessage());
            ex.printStackTrace();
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

    /**
     * Only the first disposal call destroys the handle. Later calls find the flag already set and
     * do nothing.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithDurationUnit(double duration, int timeUnit);

    protected static native void nativeDestroy(long mHandle);

    private static native double nativeGetDuration(long thisHandle);

    private static native int nativeGetUnit(long thisHandle);
}
