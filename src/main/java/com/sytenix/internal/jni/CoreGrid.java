package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Grid handle; the wrapper owns the handle it adopts.
 */
public class CoreGrid implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGrid() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGrid createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreGridType objectType = CoreGridType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case LATITUDELONGITUDEGRID:
                return CoreLatitudeLongitudeGrid.createCoreLatitudeLongitudeGridFromHandle(handle);
            case MGRSGRID:
                return CoreMGRSGrid.createCoreMGRSGridFromHandle(handle);
            case USNGGRID:
                return CoreUSNGGrid.createCoreUSNGGridFromHandle(handle);
            case UTMGRID:
                return CoreUTMGrid.createCoreUTMGridFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGrid createCoreGridFromHandle(long handle) {
        CoreGrid object = null;
        if (handle != 0) {
            object = new CoreGrid();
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

    public double getLabelOffset() {
        return nativeGetLabelOffset(getHandle());
    }

    public CoreGridLabelPosition getLabelPosition() {
        return CoreGridLabelPosition.fromValue(nativeGetLabelPosition(getHandle()));
    }

    public boolean getLabelVisibility() {
        return nativeGetLabelVisibility(getHandle());
    }

    public long getLevelCount() {
        return nativeGetLevelCount(getHandle());
    }

    public CoreSymbol getLineSymbol(int value) {
        return CoreSymbol.createFromHandle(nativeGetLineSymbol(getHandle(), value));
    }

    public CoreGridType getObjectType() {
        return CoreGridType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreSymbol getTextSymbol(int value) {
        return CoreSymbol.createFromHandle(nativeGetTextSymbol(getHandle(), value));
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public void setLabelVisibility(boolean value) {
        nativeSetLabelVisibility(getHandle(), value);
    }

    public void setLineSymbol(int value, CoreSymbol symbol) {
        nativeSetLineSymbol(getHandle(), value, symbol != null ? symbol.getHandle() : 0);
    }

    public void setTextSymbol(int value, CoreSymbol symbol) {
        nativeSetTextSymbol(getHandle(), value, symbol != null ? symbol.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGrid.\n" + e.getMessage());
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
        // Only the first of close, dispose or the finalizer releases the native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void setLabelOffset(double value) {
        nativeSetLabelOffset(getHandle(), value);
    }

    public void setLabelPosition(CoreGridLabelPosition value) {
        nativeSetLabelPosition(getHandle(), value.getValue());
    }

    private static native double nativeGetLabelOffset(long handle);
    private static native int nativeGetLabelPosition(long handle);
    private static native boolean nativeGetLabelVisibility(long handle);
    private static native long nativeGetLevelCount(long handle);
    private static native long nativeGetLineSymbol(long handle, int value);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetTextSymbol(long handle, int value);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeSetLabelVisibility(long handle, boolean value);
    private static native void nativeSetLineSymbol(long handle, int value, long symbol);
    private static native void nativeSetTextSymbol(long handle, int value, long symbol);
    protected static native void nativeDestroy(long handle);
    private static native void nativeSetLabelOffset(long handle, double value);
    private static native void nativeSetLabelPosition(long handle, int value);
}
