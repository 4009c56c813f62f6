/*
 * Wraps a native time reference that can only be obtained by adopting an existing handle. It
 * exposes the time zone and the daylight-saving flag, and each call reads them from native code
 * again. The wrapper owns the handle and destroys it once through disposeInner, whether that is
 * reached from close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeReference implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTimeReference() {
    }

    /**
     * A zero handle yields null, so callers must check the result before calling the getters.
     */
    public static CoreTimeReference createCoreTimeReferenceFromHandle(long handle) {
        if (handle != 0) {
            CoreTimeReference result = new CoreTimeReference();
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

    public boolean getRespectsDaylightSavings() {
        return nativeGetRespectsDaylightSavings(getHandle());
    }

    /**
     * Native code returns the time zone as bytes, which are decoded as UTF-8. A null array gives a
     * null string, not an empty one.
     */
    public String getTimeZone() {
        byte[] timeZone = nativeGetTimeZone(getHandle());
        String timeZoneString = null;
        if (timeZone != null) {
            timeZoneString = new String(timeZone, StandardCharsets.UTF_8);
        }
        return timeZoneString;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeReference.\n" + ex.getMessage());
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
     * Guarded by compareAndSet, so the native destroy runs at most once even when close and
     * finalize race.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native boolean nativeGetRespectsDaylightSavings(long thisHandle);

    private static native byte[] nativeGetTimeZone(long thisHandle);
}
