/*
 * Wraps a native, ordered, editable collection of parts, handing each part out as a
 * CoreMutablePart wrapper. Parts are read, inserted, replaced and removed by int index and passed
 * in by handle, so native code sees only the handle, never the Java object. Ownership follows the
 * same pattern as a single part: the handle is freed at most once and reads as 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePartCollection implements Closeable {
    /**
     * The owned native collection; 0 before a handle is adopted and after disposal.
     */
    protected long mHandle;

    protected CoreMutablePartCollection() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMutablePartCollection createCoreMutablePartCollectionFromHandle(long handle) {
        CoreMutablePartCollection result = null;
        if (handle != 0) {
            result = new CoreMutablePartCollection();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMutablePartCollection(CoreSpatialReference spatialReference) {
        // A null spatial reference reaches native code as handle 0.
        mHandle = nativeCreate(spatialReference != null ? spatialReference.getHandle() : 0);
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }

    public CoreMutablePart getPart(int index) {
        // Returns a new part wrapper on each call, or null for handle 0. Two calls for the same
        // index therefore give two distinct Java objects, and each adopts the returned handle.
        return CoreMutablePart.createCoreMutablePartFromHandle(nativeGetPart(getHandle(), index));
    }

    public long getSize() {
        return nativeGetSize(getHandle());
    }

    public void insertPart(int index, CoreMutablePart element) {
        // A null part is passed as handle 0, and index checks are left to native code.
        nativeInsertPart(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public void removePart(int index) {
        nativeRemovePart(getHandle(), index);
    }

    public void setPart(int index, CoreMutablePart element) {
        nativeSetPart(getHandle(), index, element != null ? element.getHandle() : 0);
    }

    public long indexOf(CoreMutablePart element) {
        // The long result is returned exactly as native code gives it, including whatever value it
        // uses for a part it does not find.
        return nativeIndexOf(getHandle(), element != null ? element.getHandle() : 0);
    }

    public boolean getIsEmpty() {
        return nativeGetIsEmpty(getHandle());
    }

    public void removeAll() {
        nativeRemoveAll(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Frees the handle if it is not yet freed. An Exception is printed, not rethrown, and
            // super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreMutablePartCollection.\n" + e.getMessage());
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
            // Cleared so that calls after disposal send 0 to native code rather than a freed
            // handle.
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeCreate(long spatialReference);

    private static native long nativeGetSpatialReference(long handle);

    private static native long nativeGetPart(long handle, int index);

    private static native long nativeGetSize(long handle);

    private static native void nativeInsertPart(long handle, int index, long element);

    private static native void nativeRemovePart(long handle, int index);

    private static native void nativeSetPart(long handle, int index, long element);

    private static native long nativeIndexOf(long handle, long element);

    private static native boolean nativeGetIsEmpty(long handle);

    private static native void nativeRemoveAll(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Initializes the environment when the class is first initialized, before any of its
        // native methods can run.
        ArcGISEnvironment.initialize();
    }
}
