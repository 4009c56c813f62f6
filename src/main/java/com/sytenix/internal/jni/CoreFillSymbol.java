/*
 * Wraps a native fill symbol handle, exposing its color, outline line symbol, comparison and
 * cloning. Each accessor passes getHandle() to a static native call and wraps any handle it
 * returns.
 */
package com.sytenix.internal.jni;

public class CoreFillSymbol extends CoreSymbol {

	public static CoreFillSymbol createCoreFillSymbolFromHandle(long handle) {
		CoreFillSymbol value = null;
		if (handle != 0) {
			value = new CoreFillSymbol();
			if (value.mHandle != 0) {
				nativeDestroy(value.mHandle);
			}
			value.mHandle = handle;
		}

		return value;
	}

	protected CoreFillSymbol() {
	}

	/**
	 * Gets the symbol color.
	 */
	public CoreColor getColor() {
		return CoreColor.createFromHandle(nativeGetColor(getHandle()));
	}

	/**
	 * Sets the symbol color.
	 */
	public void setColor(CoreColor color) {
		// A null color is sent to native code as handle 0.
		nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
	}

	/**
	 *  Gets the outline line symbol.
	 */
	public CoreLineSymbol getOutline() {
		// The factory result is cast, so a returned object that is not a CoreLineSymbol throws
		// ClassCastException.
		return (CoreLineSymbol)CoreLineSymbol.createFromHandle(nativeGetOutline(getHandle()));
	}

	/**
	 * Sets the outline line symbol.
	 */
	public void setOutline(CoreLineSymbol outline) {
		nativeSetOutline(getHandle(), outline != null ? outline.getHandle() : 0);
	}

	/**
	 * This overloads rather than overrides equals(Object), so collections do not use it. A null
	 * argument is compared as handle 0.
	 */
	public boolean equals(CoreFillSymbol otherSymbol) {
		return nativeEquals(getHandle(), otherSymbol != null ? otherSymbol.getHandle() : 0);
	}

	private static native boolean nativeEquals(long jHandle, long otherSymbolHandle);

	private static native long nativeGetColor(long jHandle);

	private static native void nativeSetColor(long jHandle, long color);

	private static native long nativeGetOutline(long jHandle);

	private static native void nativeSetOutline(long jHandle, long outline);

    /**
     * A zero handle from nativeClone makes this return null.
     */
    public CoreFillSymbol clone() {
        return CoreFillSymbol.createCoreFillSymbolFromHandle(nativeClone(getHandle()));
    }
    private static native long nativeClone(long handle);
}
