/*
 * Represents a native graphic, built from a geometry, a symbol and optional attributes, through a
 * long handle. Constructors create the native object from the handles of the wrappers passed in.
 * Getters wrap returned handles in new owning wrappers, and setters forward plain values or
 * handles. The instance id is fetched lazily and cached, and close, dispose or the finalizer
 * destroy the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native Graphic handle; the wrapper owns the handle it adopts.
 */
public class CoreGraphic implements Closeable, CoreInstanceId {

    static {
        // Static initializer, so ArcGISEnvironment.initialize runs before any native method of
        // this class can be called.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Cache for getInstanceId, volatile so a value stored by one thread is visible to others.
     * Concurrent first calls may each query native code before the cache is set.
     */
    private volatile Long mInstanceId;

    private CoreGraphic() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGraphic createCoreGraphicFromHandle(long handle) {
        CoreGraphic object = null;
        if (handle != 0) {
            object = new CoreGraphic();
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

    /**
     * Fetched from native code on the first call and cached.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreGraphic(CoreGeometry geometry, CoreDictionary dictionary, CoreSymbol symbol) {
        // Any null argument is sent as handle 0. Only handle values cross to native code, and the
        // argument wrappers are not modified or disposed here.
        mHandle = nativeCreateWithGeometryDictionarySymbol(geometry != null ? geometry.getHandle() : 0, dictionary != null ? dictionary.getHandle() : 0, symbol != null ? symbol.getHandle() : 0);
    }

    public CoreGraphic(CoreGeometry geometry, CoreSymbol symbol) {
        mHandle = nativeCreateWithGeometrySymbol(geometry != null ? geometry.getHandle() : 0, symbol != null ? symbol.getHandle() : 0);
    }

    public CoreDictionary getAttributes() {
        // Each getter here builds a new wrapper that owns the returned handle, so repeated calls
        // give distinct objects for the caller to dispose; a 0 handle gives null.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    public CoreGraphicsOverlay getGraphicsOverlay() {
        return CoreGraphicsOverlay.createCoreGraphicsOverlayFromHandle(nativeGetGraphicsOverlay(getHandle()));
    }

    public CoreSymbol getSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

    public int getZIndex() {
        // The z-index is read and written as a raw int with no range check on the Java side.
        return nativeGetZIndex(getHandle());
    }

    public boolean isSelected() {
        // Selection and visibility live natively and nothing is cached in the wrapper, so each
        // call crosses to native code.
        return nativeIsSelected(getHandle());
    }

    public boolean isVisible() {
        return nativeIsVisible(getHandle());
    }

    public void setGeometry(CoreGeometry value) {
        // A null geometry is sent as handle 0.
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setPointGeometry(double value, double y, double z, double m, boolean hasZ, boolean hasM, CoreSpatialReference spatialReference) {
        // Coordinates and the hasZ and hasM flags pass straight through, and a null spatial
        // reference is sent as 0.
        nativeSetPointGeometry(getHandle(), value, y, z, m, hasZ, hasM, spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public void setSelected(boolean value) {
        nativeSetSelected(getHandle(), value);
    }

    public void setSymbol(CoreSymbol value) {
        // A null symbol is sent as handle 0.
        nativeSetSymbol(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setVisible(boolean value) {
        nativeSetVisible(getHandle(), value);
    }

    public void setZIndex(int value) {
        nativeSetZIndex(getHandle(), value);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Errors here are only logged, and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGraphic.\n" + e.getMessage());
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
            // After disposal getHandle returns 0, so any further call passes 0 to native code.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithGeometryDictionarySymbol(long geometry, long dictionary, long symbol);
    private static native long nativeCreateWithGeometrySymbol(long geometry, long symbol);
    private static native long nativeGetAttributes(long handle);
    private static native long nativeGetGeometry(long handle);
    private static native long nativeGetGraphicsOverlay(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native int nativeGetZIndex(long handle);
    private static native boolean nativeIsSelected(long handle);
    private static native boolean nativeIsVisible(long handle);
    private static native void nativeSetGeometry(long handle, long value);
    private static native void nativeSetPointGeometry(long handle, double value, double y, double z, double m, boolean hasZ, boolean hasM, long spatialReference);
    private static native void nativeSetSelected(long handle, boolean value);
    private static native void nativeSetSymbol(long handle, long value);
    private static native void nativeSetVisible(long handle, boolean value);
    private static native void nativeSetZIndex(long handle, int value);
    private static native long nativeGetInstanceId(long handle);
    protected static native void nativeDestroy(long handle);
}
