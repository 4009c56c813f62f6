/*
 * Wraps a native popup element that holds a single text value. It can be created from a string or
 * adopted from an existing handle, and its text is read and written through static native calls.
 * Handle storage and disposal come from the CorePopupElement chain.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextPopupElement extends CorePopupElement {
    public CoreTextPopupElement(String text) {
        long nativeHandle = nativeCreateWithText(text);
        this.mHandle = nativeHandle;
    }

    private CoreTextPopupElement() {
    }

    /**
     * A zero handle gives null. Otherwise the new object owns the handle.
     */
    public static CoreTextPopupElement createCoreTextPopupElementFromHandle(long handle) {
        CoreTextPopupElement object = null;
        if (handle != 0) {
            object = new CoreTextPopupElement();
            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;
        }
        return object;
    }

    /**
     * The text comes back as UTF-8 bytes; a null array gives null instead of an empty string.
     */
    public String getText() {
        byte[] byteArray;
        byteArray = nativeGetText(getHandle());
        if (byteArray != null) {
            return new String(byteArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setText(String text) {
        nativeSetText(getHandle(), text);
    }

    private static native long nativeCreateWithText(String text
    );

    private static native byte[] nativeGetText(long handle);

    private static native void nativeSetText(long handle, String text);
}
