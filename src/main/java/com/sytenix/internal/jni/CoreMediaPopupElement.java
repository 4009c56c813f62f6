/*
 * Wraps a native media popup element by handle, created either from a media array or by adopting
 * an existing handle. Media is read back as an array wrapper. Title and description are read as
 * UTF-8 byte arrays and decoded to String, while the setters pass Java strings straight to native
 * code.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreMediaPopupElement extends CorePopupElement {
    private CoreMediaPopupElement() {
    }

    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreMediaPopupElement createCoreMediaPopupElementFromHandle(long handle) {
        CoreMediaPopupElement result = null;
        if (handle != 0) {
            result = new CoreMediaPopupElement();
            // Destroys any native object the new instance already holds before the adopted handle
            // replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMediaPopupElement(CoreArray media) {
        // A null media array is sent as handle 0.
        mHandle = nativeCreate(media != null ? media.getHandle() : 0);
    }

    public CoreArray getMedia() {
        return CoreArray.createFromHandle(nativeGetMedia(getHandle()));
    }

    public String getDescription() {
        byte[] bytes = nativeGetDescription(getHandle());
        // Native bytes are decoded as UTF-8, so {0x68, 0x69} becomes "hi". A null array gives null
        // rather than an empty string, and the same holds for the title.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    private static native long nativeCreate(long media);

    private static native long nativeGetMedia(long handle);

    private static native byte[] nativeGetDescription(long handle);
    private static native void nativeSetDescription(long handle, String description);

    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetTitle(long handle, String title);
}
