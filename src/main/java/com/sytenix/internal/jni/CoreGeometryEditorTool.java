package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native GeometryEditorTool handle; the wrapper owns the handle it adopts.
 */
public class CoreGeometryEditorTool implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreGeometryEditorTool() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Asks native code for the object type, so the handle gets the wrapper of its concrete type.
     * A zero handle gives null; a type without a wrapper throws.
     */
    public static CoreGeometryEditorTool createFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreGeometryEditorToolType objectType = CoreGeometryEditorToolType.fromValue(nativeGetObjectType(handle));
        switch (objectType) {
            case FREEHANDTOOL:
                return CoreFreehandTool.createCoreFreehandToolFromHandle(handle);
            case VERTEXTOOL:
                return CoreVertexTool.createCoreVertexToolFromHandle(handle);
            default:
                throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType);
        }
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreGeometryEditorTool createCoreGeometryEditorToolFromHandle(long handle) {
        CoreGeometryEditorTool object = null;
        if (handle != 0) {
            object = new CoreGeometryEditorTool();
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

    public CoreGeometryEditorToolType getObjectType() {
        return CoreGeometryEditorToolType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreGeometryEditorStyle getStyle() {
        return CoreGeometryEditorStyle.createCoreGeometryEditorStyleFromHandle(nativeGetStyle(getHandle()));
    }

    public void setStyle(CoreGeometryEditorStyle geometryEditorStyle) {
        nativeSetStyle(getHandle(), geometryEditorStyle != null ? geometryEditorStyle.getHandle() : 0);
    }

    /**
     * Releases the native object if the wrapper was never disposed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorTool.\n" + e.getMessage());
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

    private static native int nativeGetObjectType(long handle);
    protected static native void nativeDestroy(long handle);
    private static native long nativeGetStyle(long handle);
    private static native void nativeSetStyle(long handle, long geometryEditorStyle);
}
