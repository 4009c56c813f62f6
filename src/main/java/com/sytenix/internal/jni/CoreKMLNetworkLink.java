/*
 * Wraps a native KML network link node. On top of what CoreKMLNode provides, it adds refresh
 * settings, list item type, open state, child nodes and URI. Enum properties cross the boundary as
 * ints, mapped by each enum's fromValue and getValue. Strings go in as Java strings and come back
 * as UTF-8 bytes that are decoded here. Since the class extends CoreKMLNode, disposal, callbacks
 * and the instance id come from there.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wraps a native KMLNetworkLink handle; the wrapper owns the handle it adopts.
 */
public class CoreKMLNetworkLink extends CoreKMLNode {

    private CoreKMLNetworkLink() {
        // No-op - mHandle is assigned before use.
    }

    /**
     * Adopts an existing native handle. A 0 handle gives null.
     */
    public static CoreKMLNetworkLink createCoreKMLNetworkLinkFromHandle(long handle) {
        CoreKMLNetworkLink object = null;
        if (handle != 0) {
            // Any CoreKMLNode handle whose native type is a network link ends up here when it is
            // wrapped through CoreKMLNode.createFromHandle.
            object = new CoreKMLNetworkLink();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
        }
        return object;
    }

    public CoreKMLNetworkLink(String text) {
        mHandle = nativeCreateWithText(text);
    }

    public boolean getCanFlyToNode() {
        return nativeGetCanFlyToNode(getHandle());
    }

    public CoreArray getChildNodes() {
        // Each call builds a new CoreArray from the returned handle.
        return CoreArray.createFromHandle(nativeGetChildNodes(getHandle()));
    }

    public boolean getHasRefreshVisibility() {
        return nativeGetHasRefreshVisibility(getHandle());
    }

    public CoreKMLListItemType getListItemType() {
        // CoreKMLListItemType.fromValue throws UnsupportedOperationException for a code with no
        // constant. For example, 1 gives RADIOFOLDER.
        return CoreKMLListItemType.fromValue(nativeGetListItemType(getHandle()));
    }

    public long getRefreshInterval() {
        // Returned unchanged as a long; no unit conversion happens here.
        return nativeGetRefreshInterval(getHandle());
    }

    public CoreKMLRefreshMode getRefreshMode() {
        return CoreKMLRefreshMode.fromValue(nativeGetRefreshMode(getHandle()));
    }

    public String getUri() {
        byte[] bytes = nativeGetUri(getHandle());
        // Native code returns UTF-8 bytes. A null array gives null rather than an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public CoreKMLViewRefreshMode getViewRefreshMode() {
        return CoreKMLViewRefreshMode.fromValue(nativeGetViewRefreshMode(getHandle()));
    }

    public long getViewRefreshTime() {
        return nativeGetViewRefreshTime(getHandle());
    }

    public boolean isOpen() {
        return nativeIsOpen(getHandle());
    }

    public boolean isPartiallyVisible() {
        return nativeIsPartiallyVisible(getHandle());
    }

    public void refresh() {
        nativeRefresh(getHandle());
    }

    public void setCanFlyToNode(boolean value) {
        nativeSetCanFlyToNode(getHandle(), value);
    }

    public void setHasRefreshVisibility(boolean value) {
        nativeSetHasRefreshVisibility(getHandle(), value);
    }

    public void setListItemType(CoreKMLListItemType value) {
        // getValue is called directly, so a null type throws NullPointerException before native
        // code is reached. UNKNOWN sends -1.
        nativeSetListItemType(getHandle(), value.getValue());
    }

    public void setOpen(boolean value) {
        nativeSetOpen(getHandle(), value);
    }

    public void setRefreshInterval(long value) {
        // Passed through unchanged, with no range check on the Java side.
        nativeSetRefreshInterval(getHandle(), value);
    }

    public void setRefreshMode(CoreKMLRefreshMode value) {
        // A null mode throws NullPointerException here, because getValue is called on it.
        nativeSetRefreshMode(getHandle(), value.getValue());
    }

    public void setUri(String value) {
        // The URI goes in as a Java String, while getUri decodes UTF-8 bytes. The two directions
        // convert in different ways.
        nativeSetUri(getHandle(), value);
    }

    public void setViewRefreshMode(CoreKMLViewRefreshMode value) {
        // A null mode throws NullPointerException here, because getValue is called on it.
        nativeSetViewRefreshMode(getHandle(), value.getValue());
    }

    public void setViewRefreshTime(long value) {
        // Passed through unchanged, with no range check on the Java side.
        nativeSetViewRefreshTime(getHandle(), value);
    }

    private static native long nativeCreateWithText(String text);
    private static native boolean nativeGetCanFlyToNode(long handle);
    private static native long nativeGetChildNodes(long handle);
    private static native boolean nativeGetHasRefreshVisibility(long handle);
    private static native int nativeGetListItemType(long handle);
    private static native long nativeGetRefreshInterval(long handle);
    private static native int nativeGetRefreshMode(long handle);
    private static native byte[] nativeGetUri(long handle);
    private static native int nativeGetViewRefreshMode(long handle);
    private static native long nativeGetViewRefreshTime(long handle);
    private static native boolean nativeIsOpen(long handle);
    private static native boolean nativeIsPartiallyVisible(long handle);
    private static native void nativeRefresh(long handle);
    private static native void nativeSetCanFlyToNode(long handle, boolean value);
    private static native void nativeSetHasRefreshVisibility(long handle, boolean value);
    private static native void nativeSetListItemType(long handle, int value);
    private static native void nativeSetOpen(long handle, boolean value);
    private static native void nativeSetRefreshInterval(long handle, long value);
    private static native void nativeSetRefreshMode(long handle, int value);
    private static native void nativeSetUri(long handle, String value);
    private static native void nativeSetViewRefreshMode(long handle, int value);
    private static native void nativeSetViewRefreshTime(long handle, long value);
}
