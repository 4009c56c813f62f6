package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewshed implements Closeable {
    protected long mHandle;

    protected CoreViewshed() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreViewshed createCoreViewshedFromHandle(long handle) {
        CoreViewshed result = null;
        if (handle != 0) {
            result = new CoreViewshed();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean getFrustumOutlineVisible() {
        return nativeGetFrustumOutlineVisible(getHandle());
    }

    public void setFrustumOutlineVisible(boolean value) {
        nativeSetFrustumOutlineVisible(getHandle(), value);
    }

    public double getHorizontalAngle() {
        return nativeGetHorizontalAngle(getHandle());
    }

    public void setHorizontalAngle(double value) {
        nativeSetHorizontalAngle(getHandle(), value);
    }

    public double getMaxDistance() {
        return nativeGetMaxDistance(getHandle());
    }

    public void setMaxDistance(double value) {
        nativeSetMaxDistance(getHandle(), value);
    }

    public double getMinDistance() {
        return nativeGetMinDistance(getHandle());
    }

    public void setMinDistance(double value) {
        nativeSetMinDistance(getHandle(), value);
    }

    public double getVerticalAngle() {
        return nativeGetVerticalAngle(getHandle());
    }

    public void setVerticalAngle(double value) {
        nativeSetVerticalAngle(getHandle(), value);
    }

    public CoreViewshedType getObjectType() {
        return CoreViewshedType.createCoreViewshedTypeFromHandle(nativeGetObjectType(getHandle()));
    }

    public static CoreColor getVisibleColor() {
        return CoreColor.createFromHandle(nativeGetVisibleColor());
    }

    public static void setVisibleColor(CoreColor color) {
        nativeSetVisibleColor(color != null ? color.getHandle() : 0);
    }

    public static CoreColor getObstructedColor() {
        return CoreColor.createFromHandle(nativeGetObstructedColor());
    }

    public static void setObstructedColor(CoreColor color) {
        nativeSetObstructedColor(color != null ? color.getHandle() : 0);
    }

    public static CoreColor getFrustumOutlineColor() {
        return CoreColor.createFromHandle(nativeGetFrustumOutlineColor());
    }

    public static void setFrustumOutlineColor(CoreColor color) {
        nativeSetFrustumOutlineColor(color != null ? color.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreViewshed.\n" + e.getMessage());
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

    private static native boolean nativeGetFrustumOutlineVisible(long handle);

    private static native void nativeSetFrustumOutlineVisible(long handle, boolean value);

    private static native double nativeGetHorizontalAngle(long handle);

    private static native void nativeSetHorizontalAngle(long handle, double value);

    private static native double nativeGetMaxDistance(long handle);

    private static native void nativeSetMaxDistance(long handle, double value);

    private static native double nativeGetMinDistance(long handle);

    private static native void nativeSetMinDistance(long handle, double value);

    private static native double nativeGetVerticalAngle(long handle);

    private static native void nativeSetVerticalAngle(long handle, double value);

    private static native long nativeGetObjectType(long handle);

    private static native long nativeGetVisibleColor();

    private static native void nativeSetVisibleColor(long color);

    private static native long nativeGetObstructedColor();

    private static native void nativeSetObstructedColor(long color);

    private static native long nativeGetFrustumOutlineColor();

    private static native void nativeSetFrustumOutlineColor(long color);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }
}
