package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometryEditorStyle handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorStyle implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorStyle createCoreGeometryEditorStyleFromHandle(long handle) {
        CoreGeometryEditorStyle object = null;
        if (handle != 0) {
            object = new CoreGeometryEditorStyle();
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

    public CoreGeometryEditorStyle() {
        mHandle = nativeCreate();
    }

    public CoreSymbol getFeedbackLineSymbol() {
        return CoreSymbol.createFromHandle(nativeGetFeedbackLineSymbol(getHandle()));
    }

    public void setFeedbackLineSymbol(CoreSymbol symbol) {
        nativeSetFeedbackLineSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getFeedbackVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetFeedbackVertexSymbol(getHandle()));
    }

    public void setFeedbackVertexSymbol(CoreSymbol symbol) {
        nativeSetFeedbackVertexSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getFillSymbol() {
        return CoreSymbol.createFromHandle(nativeGetFillSymbol(getHandle()));
    }

    public void setFillSymbol(CoreSymbol symbol) {
        nativeSetFillSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getLineSymbol() {
        return CoreSymbol.createFromHandle(nativeGetLineSymbol(getHandle()));
    }

    public void setLineSymbol(CoreSymbol symbol) {
        nativeSetLineSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getMidVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetMidVertexSymbol(getHandle()));
    }

    public void setMidVertexSymbol(CoreSymbol symbol) {
        nativeSetMidVertexSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    public CoreSymbol getSelectedMidVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSelectedMidVertexSymbol(getHandle()));
    }

    public void setSelectedMidVertexSymbol(CoreSymbol symbol) {
        nativeSetSelectedMidVertexSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getSelectedVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetSelectedVertexSymbol(getHandle()));
    }

    public void setSelectedVertexSymbol(CoreSymbol symbol) {
        nativeSetSelectedVertexSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getVertexSymbol() {
        return CoreSymbol.createFromHandle(nativeGetVertexSymbol(getHandle()));
    }

    public void setVertexSymbol(CoreSymbol symbol) {
        nativeSetVertexSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    public CoreSymbol getVertexTextSymbol() {
        return CoreSymbol.createFromHandle(nativeGetVertexTextSymbol(getHandle()));
    }

    public void setVertexTextSymbol(CoreSymbol symbol) {
        nativeSetVertexTextSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorStyle.\n" + e.getMessage());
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

    private static native long nativeCreate();
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetFeedbackLineSymbol(long handle);
    private static native void nativeSetFeedbackLineSymbol(long handle, long symbol);
    private static native long nativeGetFeedbackVertexSymbol(long handle);
    private static native void nativeSetFeedbackVertexSymbol(long handle, long symbol);
    private static native long nativeGetFillSymbol(long handle);
    private static native void nativeSetFillSymbol(long handle, long symbol);
    private static native long nativeGetLineSymbol(long handle);
    private static native void nativeSetLineSymbol(long handle, long symbol);
    private static native long nativeGetMidVertexSymbol(long handle);
    private static native void nativeSetMidVertexSymbol(long handle, long symbol);
    private static native float nativeGetOpacity(long handle);
    private static native long nativeGetSelectedMidVertexSymbol(long handle);
    private static native void nativeSetSelectedMidVertexSymbol(long handle, long symbol);
    private static native long nativeGetSelectedVertexSymbol(long handle);
    private static native void nativeSetSelectedVertexSymbol(long handle, long symbol);
    private static native long nativeGetVertexSymbol(long handle);
    private static native void nativeSetVertexSymbol(long handle, long symbol);
    private static native long nativeGetVertexTextSymbol(long handle);
    private static native void nativeSetVertexTextSymbol(long handle, long symbol);
}
