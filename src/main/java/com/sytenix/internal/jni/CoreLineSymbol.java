package com.sytenix.internal.jni;

/**
 * Native line symbol whose getters and setters pass straight through on mHandle.
 */
public class CoreLineSymbol extends CoreSymbol {

    protected CoreLineSymbol() {
    }

    /**
     * Returns null for a zero handle. The protected constructor leaves mHandle at 0, so nothing is
     * destroyed first.
     */
    public static CoreLineSymbol createCoreLineSymbolFromHandle(long handle) {
        CoreLineSymbol result = null;
        if (handle != 0) {
            result = new CoreLineSymbol();
            if (result.mHandle != 0)
                nativeDestroy(result.mHandle);

            result.mHandle = handle;
        }

        return result;
    }

    /**
     * Gets whether the line symbol is anti-aliased.
     *
     * @return True if the line is anti-aliased.
     */
    public boolean getAntiAlias() {
        return nativeGetAntiAlias(this.getHandle());
    }

    private final static native boolean nativeGetAntiAlias(long thisHandle);

    /**
     * Sets whether the line symbol is anti-aliased.
     *
     */
    public void setAntiAlias(boolean value) {
        nativeSetAntiAlias(this.getHandle(), value);
    }

    private final static native void nativeSetAntiAlias(long thisHandle, boolean value);

    /**
     * Gets the line color.
     *
     * @return The color of the line.
     */
    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(this.getHandle()));
    }

    private final static native long nativeGetColor(long thisHandle);

    /**
     * Sets the line color.
     *
     */
    public void setColor(CoreColor value) {
        // A null color is passed to native as handle 0.
        nativeSetColor(this.getHandle(), value != null ? value.getHandle() : 0);
    }

    private final static native void nativeSetColor(long thisHandle, long value);

    /**
     * Gets the line width in device independent pixels (DIPs).
     *
     * @return The width of the line.
     */
    public float getWidth() {
        // Width is in device independent pixels, not screen pixels.
        return nativeGetWidth(this.getHandle());
    }

    private final static native float nativeGetWidth(long thisHandle);

    /**
     * Sets the line width in device independent pixels (DIPs).
     *
     */
    public void setWidth(float value) {
        nativeSetWidth(this.getHandle(), value);
    }

    private final static native void nativeSetWidth(long thisHandle, float value);

    /**
     * Indicates whether this symbol is equal to another symbol.
     *
     */
    public boolean equals(CoreLineSymbol other) {
        // This overload does not override Object.equals, so collections and equals(Object) still
        // compare by reference. A null other is passed as 0.
        return nativeEquals(this.getHandle(), other != null ? other.getHandle() : 0);
    }

    private final static native boolean nativeEquals(long thisHandle, long other);


    public CoreLineSymbol clone() {
        return CoreLineSymbol.createCoreLineSymbolFromHandle(nativeClone(getHandle()));
    }
    private static native long nativeClone(long handle);
}
