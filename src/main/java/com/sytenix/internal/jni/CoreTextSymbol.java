/*
 * Wraps a native text symbol behind the handle inherited from CoreMarkerSymbol, exposing text,
 * font, colour, halo, outline, size, alignment and kerning settings. Every accessor forwards the
 * handle to a static native method. Colours cross as CoreColor handles with null sent as 0, enums
 * cross as their ints and come back through fromValue, and strings go out as Java Strings and come
 * back as UTF-8 bytes. Two public constructors allocate a native object, the factory adopts an
 * existing handle, and getInstanceId caches the native id after its first read.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTextSymbol extends CoreMarkerSymbol implements CoreInstanceId  {
    /**
     * Adopts the given handle; 0 gives null.
     */
    public static CoreTextSymbol createCoreTextSymbolFromHandle(long handle) {
        CoreTextSymbol result = null;
        if (handle != 0) {
            result = new CoreTextSymbol();
            // The no-argument constructor has already allocated a native object through
            // nativeCreate. It is released here via the inherited nativeDestroy before the adopted
            // handle replaces it.
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);
            result.mHandle = handle;
        }
        return result;
    }

    public CoreTextSymbol() {
        mHandle = nativeCreate();
    }

    public CoreTextSymbol(String text, CoreColor color, float size, CoreHorizontalAlignment horizontalAlignment, CoreVerticalAlignment verticalAlignment) {
        // A null color is passed as handle 0, but a null alignment throws NullPointerException
        // from getValue before the native object is created. Text and size go to native code
        // unchanged.
        mHandle = nativeCreateWithTextColorSizeHorizontalAlignmentVerticalAlignment(text, color != null ? color.getHandle() : 0, size, horizontalAlignment.getValue(), verticalAlignment.getValue());
    }

    public CoreTextSymbol clone() {
        // The copy comes back as a separate wrapper over the handle that native code returns, and
        // each object must be disposed on its own.
        return CoreTextSymbol.createCoreTextSymbolFromHandle(nativeClone(getHandle()));
    }

    public CoreColor getBackgroundColor() {
        // Builds the CoreColor from the handle that native code returns on each call, and no
        // colour is cached in Java. The other colour getters do the same.
        return CoreColor.createFromHandle(nativeGetBackgroundColor(getHandle()));
    }

    public void setBackgroundColor(CoreColor backgroundColor) {
        // null is sent as handle 0; the colour, halo and outline setters follow the same rule.
        nativeSetBackgroundColor(getHandle(), backgroundColor != null ? backgroundColor.getHandle() : 0);
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public void setColor(CoreColor color) {
        nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
    }

    public CoreFontDecoration getFontDecoration() {
        // An int from native code with no CoreFontDecoration constant throws
        // UnsupportedOperationException. The style, weight and alignment getters behave alike.
        return CoreFontDecoration.fromValue(nativeGetFontDecoration(getHandle()));
    }

    public void setFontDecoration(CoreFontDecoration fontDecoration) {
        // A null argument throws NullPointerException before the native call, as in the other enum
        // setters.
        nativeSetFontDecoration(getHandle(), fontDecoration.getValue());
    }

    public String getFontFamily() {
        byte[] bytes = nativeGetFontFamily(getHandle());
        // Decodes the native UTF-8 bytes; a null array gives null, not an empty String.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setFontFamily(String fontFamily) {
        // The String goes to native code as is, with no UTF-8 encoding on the Java side, unlike
        // the byte-array getters.
        nativeSetFontFamily(getHandle(), fontFamily);
    }

    public CoreFontStyle getFontStyle() {
        return CoreFontStyle.fromValue(nativeGetFontStyle(getHandle()));
    }

    public void setFontStyle(CoreFontStyle fontStyle) {
        nativeSetFontStyle(getHandle(), fontStyle.getValue());
    }

    public CoreFontWeight getFontWeight() {
        return CoreFontWeight.fromValue(nativeGetFontWeight(getHandle()));
    }

    public void setFontWeight(CoreFontWeight fontWeight) {
        nativeSetFontWeight(getHandle(), fontWeight.getValue());
    }

    public CoreColor getHaloColor() {
        return CoreColor.createFromHandle(nativeGetHaloColor(getHandle()));
    }

    public void setHaloColor(CoreColor haloColor) {
        nativeSetHaloColor(getHandle(), haloColor != null ? haloColor.getHandle() : 0);
    }

    public float getHaloWidth() {
        // Floats pass through unchanged, and no range check is made in Java.
        return nativeGetHaloWidth(getHandle());
    }

    public void setHaloWidth(float haloWidth) {
        nativeSetHaloWidth(getHandle(), haloWidth);
    }

    public CoreHorizontalAlignment getHorizontalAlignment() {
        return CoreHorizontalAlignment.fromValue(nativeGetHorizontalAlignment(getHandle()));
    }

    public void setHorizontalAlignment(CoreHorizontalAlignment horizontalAlignment) {
        nativeSetHorizontalAlignment(getHandle(), horizontalAlignment.getValue());
    }

    public boolean getKerningEnabled() {
        return nativeGetKerningEnabled(getHandle());
    }

    public void setKerningEnabled(boolean kerningEnabled) {
        nativeSetKerningEnabled(getHandle(), kerningEnabled);
    }

    public CoreColor getOutlineColor() {
        return CoreColor.createFromHandle(nativeGetOutlineColor(getHandle()));
    }

    public void setOutlineColor(CoreColor outlineColor) {
        nativeSetOutlineColor(getHandle(), outlineColor != null ? outlineColor.getHandle() : 0);
    }

    public float getOutlineWidth() {
        return nativeGetOutlineWidth(getHandle());
    }

    public void setOutlineWidth(float outlineWidth) {
        nativeSetOutlineWidth(getHandle(), outlineWidth);
    }

    public float getSize() {
        return nativeGetSize(getHandle());
    }

    public void setSize(float size) {
        nativeSetSize(getHandle(), size);
    }

    public String getText() {
        byte[] bytes = nativeGetText(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setText(String text) {
        nativeSetText(getHandle(), text);
    }

    public CoreVerticalAlignment getVerticalAlignment() {
        return CoreVerticalAlignment.fromValue(nativeGetVerticalAlignment(getHandle()));
    }

    public void setVerticalAlignment(CoreVerticalAlignment verticalAlignment) {
        nativeSetVerticalAlignment(getHandle(), verticalAlignment.getValue());
    }

    public Long getInstanceId() {
        // Only the first call reaches native code; later calls return the cached Long, even after
        // the handle is disposed. Two threads may both see null and both read the id, and the last
        // write is kept.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithTextColorSizeHorizontalAlignmentVerticalAlignment(String text, long color, float size, int horizontalAlignment, int verticalAlignment);

    private static native long nativeClone(long handle);

    private static native long nativeGetBackgroundColor(long handle);

    private static native void nativeSetBackgroundColor(long handle, long backgroundColor);

    private static native long nativeGetColor(long handle);

    private static native void nativeSetColor(long handle, long color);

    private static native int nativeGetFontDecoration(long handle);

    private static native void nativeSetFontDecoration(long handle, int fontDecoration);

    private static native byte[] nativeGetFontFamily(long handle);

    private static native void nativeSetFontFamily(long handle, String fontFamily);

    private static native int nativeGetFontStyle(long handle);

    private static native void nativeSetFontStyle(long handle, int fontStyle);

    private static native int nativeGetFontWeight(long handle);

    private static native void nativeSetFontWeight(long handle, int fontWeight);

    private static native long nativeGetHaloColor(long handle);

    private static native void nativeSetHaloColor(long handle, long haloColor);

    private static native float nativeGetHaloWidth(long handle);

    private static native void nativeSetHaloWidth(long handle, float haloWidth);

    private static native int nativeGetHorizontalAlignment(long handle);

    private static native void nativeSetHorizontalAlignment(long handle, int horizontalAlignment);

    private static native boolean nativeGetKerningEnabled(long handle);

    private static native void nativeSetKerningEnabled(long handle, boolean kerningEnabled);

    private static native long nativeGetOutlineColor(long handle);

    private static native void nativeSetOutlineColor(long handle, long outlineColor);

    private static native float nativeGetOutlineWidth(long handle);

    private static native void nativeSetOutlineWidth(long handle, float outlineWidth);

    private static native float nativeGetSize(long handle);

    private static native void nativeSetSize(long handle, float size);

    private static native byte[] nativeGetText(long handle);

    private static native void nativeSetText(long handle, String text);

    private static native int nativeGetVerticalAlignment(long handle);

    private static native void nativeSetVerticalAlignment(long handle, int verticalAlignment);

    private static native long nativeGetInstanceId(long handle);
    /**
     * volatile, so a Long cached by one thread is seen fully built by other threads reading
     * getInstanceId.
     */
    private volatile Long mInstanceId;
}
