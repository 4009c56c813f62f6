package com.sytenix.internal.jni;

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
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreMediaPopupElement(CoreArray media) {
        mHandle = nativeCreate(media != null ? media.getHandle() : 0);
    }

    public CoreArray getMedia() {
        return CoreArray.createFromHandle(nativeGetMedia(getHandle()));
    }

    private static native long nativeCreate(long media);

    private static native long nativeGetMedia(long handle);

}
