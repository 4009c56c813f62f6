/*
 * Wraps a native attachments popup element behind a long handle and adds attachment, description,
 * display type and title access on top of CorePopupElement. Each accessor passes getHandle() to a
 * static native method and then converts the result. A returned handle becomes a CoreArray, a
 * CoreTask or an enum value, and a returned UTF-8 byte array becomes a String.
 */
package com.sytenix.internal.jni;

public class CoreAttachmentsPopupElement extends CorePopupElement {

    /**
     * Returns null for a zero handle. Otherwise the private constructor builds a wrapper. If the
     * superclass constructor has already set a native handle, that handle is destroyed first, so
     * the wrapper owns only the handle it was given.
     */
    public static CoreAttachmentsPopupElement createCoreAttachmentsPopupElementFromHandle(long handle) {
        if (handle != 0) {
            CoreAttachmentsPopupElement value = new CoreAttachmentsPopupElement();
            if (value.mHandle != 0) {
                nativeDestroy(value.mHandle);
            }
            value.mHandle = handle;
            return value;
        } else {
            return null;
        }
    }

    private CoreAttachmentsPopupElement() {
    }

    public CoreAttachmentsPopupElement(CorePopupAttachmentsDisplayType displayType) {
        // The enum is passed to native code as its integer value. A null displayType throws
        // NullPointerException here.
        mHandle = nativeCreateWithDisplayType(displayType.getValue());
    }

    public CoreArray getAttachments() {
        return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
    }

    public String getDescription() {
        // Native code returns raw UTF-8 bytes. A null array gives a null String, not an empty one.
        byte[] bytes = nativeGetDescription(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setDescription(String description) {
        nativeSetDescription(getHandle(), description);
    }

    public CorePopupAttachmentsDisplayType getDisplayType() {
        return CorePopupAttachmentsDisplayType.fromValue(nativeGetDisplayType(getHandle()));
    }

    public void setDisplayType(CorePopupAttachmentsDisplayType displayType) {
        nativeSetDisplayType(getHandle(), displayType.getValue());
    }

    public String getTitle() {
        byte[] bytes = nativeGetTitle(getHandle());
        return bytes != null ? new String(bytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    }

    public void setTitle(String title) {
        nativeSetTitle(getHandle(), title);
    }

    public CoreTask fetchAttachmentsAsync() {
        // Returns only a task wrapper around the handle that native code gives back. The fetched
        // attachments are not the result of this call.
        return CoreTask.createCoreTaskFromHandle(nativeFetchAttachmentsAsync(getHandle()));
    }

    private static native long nativeCreateWithDisplayType(int displayType);
    private static native long nativeGetAttachments(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native void nativeSetDescription(long handle, String description);
    private static native int nativeGetDisplayType(long handle);
    private static native void nativeSetDisplayType(long handle, int displayType);
    private static native byte[] nativeGetTitle(long handle);
    private static native void nativeSetTitle(long handle, String title);
    private static native long nativeFetchAttachmentsAsync(long handle);
}
