package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSymbolReferenceProperties implements Closeable {
    protected long mHandle;

    protected CoreSymbolReferenceProperties() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreSymbolReferenceProperties createCoreSymbolReferencePropertiesFromHandle(long handle) {
        CoreSymbolReferenceProperties result = null;
        if (handle != 0) {
            result = new CoreSymbolReferenceProperties();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreSymbolReferenceProperties(double value, double value2) {
        mHandle = nativeCreate(value, value2);
    }

    public long getHandle() {
        return mHandle;
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public void setMaxScale(double maxScale) {
        nativeSetMaxScale(getHandle(), maxScale);
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public void setMinScale(double minScale) {
        nativeSetMinScale(getHandle(), minScale);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSymbolReferenceProperties.\n" + e.getMessage());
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

    private static native long nativeCreate(double value, double value2);

    private static native double nativeGetMaxScale(long handle);

    private static native void nativeSetMaxScale(long handle, double maxScale);

    private static native double nativeGetMinScale(long handle);

    private static native void nativeSetMinScale(long handle, double minScale);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
