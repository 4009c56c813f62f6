/*
 * Read-only wrapper for a native distance. It exposes the raw distance, display text for it, and
 * the linear unit that text uses. Instances come only from adopting a handle, and each getter
 * queries native code. The handle is destroyed once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingDistance implements Closeable {

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreTrackingDistance() {
    }

    /**
     * A zero handle gives null; any other handle is owned by the returned wrapper.
     */
    public static CoreTrackingDistance createCoreTrackingDistanceFromHandle(long handle) {
        if (handle != 0) {
            CoreTrackingDistance result = new CoreTrackingDistance();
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

    /**
     * Decodes the native UTF-8 bytes. A null array yields a null string.
     */
    public String getDisplayText() {
        byte[] displayText = nativeGetDisplayText(getHandle());
        String displayTextString = null;
        if (displayText != null) {
            displayTextString = new String(displayText, StandardCharsets.UTF_8);
        }
        return displayTextString;
    }

    /**
     * The native unit handle is wrapped by CoreLinearUnit's factory.
     */
    public CoreLinearUnit getDisplayTextUnits() {
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetDisplayTextUnits(getHandle()));
    }

    /**
     * Returned as a plain double straight from native code; this method does not report a unit for
     * it.
     */
    public double getDistance() {
        return nativeGetDistance(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTrackingDistance.\n" + ex.getMessage());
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
     * Only the first disposal call destroys the handle; later calls are no-ops.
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

    private static native byte[] nativeGetDisplayText(long thisHandle);

    private static native long nativeGetDisplayTextUnits(long thisHandle);

    private static native double nativeGetDistance(long thisHandle);
}
