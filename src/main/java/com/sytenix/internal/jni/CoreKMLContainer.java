package com.sytenix.internal.jni;

/**
 * Wraps a native KMLContainer handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLContainer extends CoreKMLNode {

    protected CoreKMLContainer() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLContainer createCoreKMLContainerFromHandle(long handle) {
        CoreKMLContainer object = null;
        if (handle != 0) {
            object = new CoreKMLContainer();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreVector getChildNodes() {
        return CoreVector.createCoreVectorFromHandle(nativeGetChildNodes(getHandle()));
    }

    public CoreKMLListItemType getListItemType() {
        return CoreKMLListItemType.fromValue(nativeGetListItemType(getHandle()));
    }

    public boolean isOpen() {
        return nativeIsOpen(getHandle());
    }

    public boolean isPartiallyVisible() {
        return nativeIsPartiallyVisible(getHandle());
    }

    public void setListItemType(CoreKMLListItemType value) {
        nativeSetListItemType(getHandle(), value.getValue());
    }

    private static native long nativeGetChildNodes(long handle);
    private static native int nativeGetListItemType(long handle);
    private static native boolean nativeIsOpen(long handle);
    private static native boolean nativeIsPartiallyVisible(long handle);
    private static native void nativeSetListItemType(long handle, int value);
}
