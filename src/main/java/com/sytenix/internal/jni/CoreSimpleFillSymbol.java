/*
 * Wraps a native simple fill symbol with a style, color and outline. Objects come from the public
 * constructors, which allocate native symbols, or from the factory, which adopts an existing
 * handle. clone and toMultilayerSymbol each return a Java wrapper around the handle the native
 * side returns. getInstanceId caches the native id after its first read.
 */
package com.sytenix.internal.jni;

/**
 * A simple fill symbol type.
 */
public class CoreSimpleFillSymbol extends CoreFillSymbol implements CoreInstanceId  {
    public static CoreSimpleFillSymbol createCoreSimpleFillSymbolFromHandle(final long nativeHandle) {
        if (nativeHandle != 0) {
            // The public no-argument constructor runs here and allocates a native symbol. That
            // symbol is destroyed just below, so only nativeHandle is kept.
            CoreSimpleFillSymbol classObject = new CoreSimpleFillSymbol();
            if (classObject.mHandle != 0) {
                nativeDestroy(classObject.mHandle);
            }
            classObject.mHandle = nativeHandle;
            return classObject;
        }
        return null;
    }

    /**
     * Create a new simple fill symbol with default values.
     */
    public CoreSimpleFillSymbol() {
        mHandle = nativeCreate();
    }

    public CoreSimpleFillSymbol clone() {
        return CoreSimpleFillSymbol.createCoreSimpleFillSymbolFromHandle(nativeClone(getHandle()));
    }

    public Long getInstanceId() {
        // This is a lazy cache in a volatile field. Two threads may both call nativeGetInstanceId,
        // but once a Long is stored, later reads reuse it.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate();

    /**
     * Create a new simple fill symbol specifying the style, color, and outline.
     */
    public CoreSimpleFillSymbol(CoreSimpleFillSymbolStyle style, CoreColor color, CoreLineSymbol outline) {
        // style must not be null, since getValue() is called on it. A null color or outline is
        // passed as handle 0.
        mHandle = nativeCreateWith(style.getValue(), (color != null) ? color.getHandle() : 0, (outline != null) ? outline.getHandle() : 0);
    }

    private static native long nativeCreateWith(int style, long color, long outline);

    /**
     * Get the style of the simple fill symbol.
     */
    public CoreSimpleFillSymbolStyle getStyle() {
        return CoreSimpleFillSymbolStyle.fromValue(nativeGetStyle(getHandle()));
    }

    /**
     * Set the style of the simple fill symbol.
     */
    public void setStyle(CoreSimpleFillSymbolStyle style) {
        nativeSetStyle(getHandle(), style.getValue());
    }

    private static native int nativeGetStyle(long handle);

    private static native void nativeSetStyle(long handle, int value);

    public boolean equals(CoreSimpleFillSymbol other) {
        // Equality is decided natively, and a null other is passed as handle 0.
        return nativeEquals(getHandle(), (other != null) ? other.getHandle() : 0);
    }

    private static native boolean nativeEquals(long handle, long other);

    public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
    }

    private static native long nativeToMultilayerSymbol(long handle);
    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
