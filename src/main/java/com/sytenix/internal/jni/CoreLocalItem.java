/*
 * Wraps a native local item, reading and writing its original portal item id, path and type,
 * reading its portal URL, and starting an asynchronous update of the item's properties. It keeps
 * no state of its own: the handle field comes from CoreItem, and every accessor goes straight to
 * native code with that handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreLocalItem extends CoreItem {
    private CoreLocalItem() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreLocalItem createCoreLocalItemFromHandle(long handle) {
        // A zero handle yields null.
        CoreLocalItem result = null;
        if (handle != 0) {
            result = new CoreLocalItem();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public String getOriginalPortalItemId() {
        // Native strings arrive as UTF-8 bytes; null bytes give a null string, and the same holds
        // for the path and portal URL.
        byte[] bytes = nativeGetOriginalPortalItemId(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setOriginalPortalItemId(String value) {
        nativeSetOriginalPortalItemId(getHandle(), value);
    }

    public String getPath() {
        byte[] bytes = nativeGetPath(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setPath(String value) {
        nativeSetPath(getHandle(), value);
    }

    public String getPortalURL() {
        byte[] bytes = nativeGetPortalURL(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreLocalItemType getType() {
        // An int with no CoreLocalItemType constant throws UnsupportedOperationException.
        return CoreLocalItemType.fromValue(nativeGetType(getHandle()));
    }

    public void setType(CoreLocalItemType localItemType) {
        // A null type throws NullPointerException when getValue is called.
        nativeSetType(getHandle(), localItemType.getValue());
    }

    public CoreTask updateItemPropertiesAsync() {
        // Returns at once with a CoreTask wrapping the native asynchronous operation.
        return CoreTask.createCoreTaskFromHandle(nativeUpdateItemPropertiesAsync(getHandle()));
    }

    private static native byte[] nativeGetOriginalPortalItemId(long handle);

    private static native void nativeSetOriginalPortalItemId(long handle, String value);

    private static native byte[] nativeGetPath(long handle);

    private static native void nativeSetPath(long handle, String value);

    private static native byte[] nativeGetPortalURL(long handle);

    private static native int nativeGetType(long handle);

    private static native void nativeSetType(long handle, int localItemType);

    private static native long nativeUpdateItemPropertiesAsync(long handle);

}
