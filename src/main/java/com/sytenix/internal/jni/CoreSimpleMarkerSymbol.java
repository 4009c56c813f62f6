/*
 * Wraps a native point marker symbol by handle, exposing its color, outline, size and style. Each
 * accessor is one native call on getHandle(). Object-valued properties come back as wrappers built
 * from returned handles, and go in as handles with null sent as 0. Passing null to setColor or
 * setOutline therefore sends handle 0.
 */
package com.sytenix.internal.jni;

public class CoreSimpleMarkerSymbol extends CoreMarkerSymbol implements CoreInstanceId  {

  // Static functions to convert from Handle
  public static CoreSimpleMarkerSymbol createCoreSimpleMarkerSymbolFromHandle(long handle) {
    CoreSimpleMarkerSymbol object = null;
    if (handle != 0) {
      // As in the other wrappers, the throwaway object's own native symbol is destroyed before the
      // given handle is adopted; a 0 handle gives null.
      object = new CoreSimpleMarkerSymbol();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimpleMarkerSymbol() {
    mHandle = nativeCreate();
  }

  public CoreSimpleMarkerSymbol(
      CoreSimpleMarkerSymbolStyle style,
      CoreColor color,
      float size) {

    mHandle = nativeCreateWith(
        style.getValue(),
        color != null ? color.getHandle() : 0,
        size
    );
  }

  // Properties
  public CoreColor getColor() {
    // Builds the result through CoreColor.createFromHandle from the handle native code returns.
    CoreColor color = CoreColor.createFromHandle(nativeGetColor(getHandle()));
    return color;
  }
  public void setColor(CoreColor color) {
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public CoreSimpleLineSymbol getOutline() {
    // The outline is wrapped through the line symbol's fromHandle factory, so a 0 handle comes
    // back as null rather than an empty symbol.
    CoreSimpleLineSymbol outline = CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(nativeGetOutline(getHandle()));
    return outline;
  }
  public void setOutline(CoreSimpleLineSymbol outline) {
    nativeSetOutline(getHandle(), outline != null ? outline.getHandle() : 0);
  }

  public float getSize() {
    float size = nativeGetSize(getHandle());
    return size;
  }
  public void setSize(float size) {
    // The float is passed through with no range check on this side.
    nativeSetSize(getHandle(), size);
  }

  public CoreSimpleMarkerSymbolStyle getStyle() {
    CoreSimpleMarkerSymbolStyle style = CoreSimpleMarkerSymbolStyle.fromValue(nativeGetStyle(getHandle()));
    return style;
  }
  public void setStyle(CoreSimpleMarkerSymbolStyle style) {
    nativeSetStyle(getHandle(), style.getValue());
  }

  public boolean equals(CoreSimpleMarkerSymbol otherSymbol) {
    // Compares in native code by handle, with null sent as 0. This overload takes
    // CoreSimpleMarkerSymbol, so a call through an Object reference uses Object.equals instead.
    boolean result = nativeEquals(getHandle(), otherSymbol != null ? otherSymbol.getHandle() : 0);
    return result;
  }

  public CoreMultilayerPointSymbol toMultilayerSymbol() {
    // The native conversion returns a new handle, which the multilayer point wrapper adopts
    // through its own factory.
    CoreMultilayerPointSymbol symbol = CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
    return symbol;
  }

  // Native functions
  private static native long nativeCreate();
  private static native long nativeCreateWith(int style, long color, float size);
  private static native long nativeGetColor(long handle);
  private static native void nativeSetColor(long handle, long color);
  private static native long nativeGetOutline(long handle);
  private static native void nativeSetOutline(long handle, long outline);
  private static native float nativeGetSize(long handle);
  private static native void nativeSetSize(long handle, float size);
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetStyle(long handle, int style);
  private static native boolean nativeEquals(long handle, long otherSymbol);
  private static native long nativeToMultilayerSymbol(long handle);

    public Long getInstanceId() {
        // Caches the id after the first native lookup.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
