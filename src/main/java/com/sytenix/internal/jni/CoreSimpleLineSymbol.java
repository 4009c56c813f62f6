/*
 * Wraps a native simple line symbol behind a long handle that each getter and setter passes to a
 * static native function. Enum arguments cross as their int values from getValue(), and results
 * come back through fromValue. Object arguments cross as their handles, with null sent as 0.
 * Cloning and multilayer conversion return new handles that are wrapped in new Java objects. The
 * instance id is fetched from native code once and then cached.
 */
package com.sytenix.internal.jni;

public class CoreSimpleLineSymbol extends CoreLineSymbol implements CoreInstanceId  {

  // Static functions to convert from Handle
  public static CoreSimpleLineSymbol createCoreSimpleLineSymbolFromHandle(long handle) {
    CoreSimpleLineSymbol object = null;
    if (handle != 0) {
      object = new CoreSimpleLineSymbol();
      // The no-argument constructor has just allocated its own native object through nativeCreate,
      // and freeing it here keeps it from leaking once the handle is replaced. For handle 42: a
      // wrapper is built, its fresh native object is destroyed, then 42 is stored; for handle 0
      // the method returns null.
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimpleLineSymbol() {
    mHandle = nativeCreate();
  }

  public CoreSimpleLineSymbol(
      CoreSimpleLineSymbolStyle style,
      CoreColor color,
      float width) {

    // A null color is sent as handle 0. The style is not null-checked, so a null style throws
    // NullPointerException at getValue() before any native object exists.
    mHandle = nativeCreateWith(
        style.getValue(),
        color != null ? color.getHandle() : 0,
        width
    );
  }

  public CoreSimpleLineSymbol(
      CoreSimpleLineSymbolStyle style,
      CoreColor color,
      float width,
      CoreSimpleLineSymbolMarkerStyle markerStyle,
      CoreSimpleLineSymbolMarkerPlacement markerPlacement) {

    // Same as the shorter constructor, with marker style and placement also sent as ints; a null
    // value for any of the three enums throws before the native call.
    mHandle = nativeCreateWithMarkerStyleAndPlacement(
        style.getValue(),
        color != null ? color.getHandle() : 0,
        width,
        markerStyle.getValue(),
        markerPlacement.getValue()
    );
  }

  // Properties
  public CoreSimpleLineSymbolMarkerPlacement getMarkerPlacement() {
    CoreSimpleLineSymbolMarkerPlacement placement = CoreSimpleLineSymbolMarkerPlacement.fromValue(nativeGetMarkerPlacement(getHandle()));
    return placement;
  }
  public void setMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement markerPlacement) {
    nativeSetMarkerPlacement(getHandle(), markerPlacement.getValue());
  }

  public CoreSimpleLineSymbolMarkerStyle getMarkerStyle() {
    CoreSimpleLineSymbolMarkerStyle style = CoreSimpleLineSymbolMarkerStyle.fromValue(nativeGetMarkerStyle(getHandle()));
    return style;
  }
  public void setMarkerStyle(CoreSimpleLineSymbolMarkerStyle markerStyle) {
    nativeSetMarkerStyle(getHandle(), markerStyle.getValue());
  }

  public CoreSimpleLineSymbolStyle getStyle() {
    CoreSimpleLineSymbolStyle style = CoreSimpleLineSymbolStyle.fromValue(nativeGetStyle(getHandle()));
    return style;
  }
  public void setStyle(CoreSimpleLineSymbolStyle style) {
    nativeSetStyle(getHandle(), style.getValue());
  }

  public boolean equals(CoreSimpleLineSymbol otherSymbol) {
    // Equality is decided in native code by handle, with a null other sent as 0. The parameter
    // type is CoreSimpleLineSymbol, so a call through an Object reference still uses
    // Object.equals.
    boolean result = nativeEquals(getHandle(), otherSymbol != null ? otherSymbol.getHandle() : 0);
    return result;
  }

  public CoreMultilayerPolylineSymbol toMultilayerSymbol() {
    CoreMultilayerPolylineSymbol symbol = CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
    return symbol;
  }

  // Native functions
  private static native long nativeCreate();
  private static native long nativeCreateWith(int style, long color, float width);
  private static native long nativeCreateWithMarkerStyleAndPlacement(int style, long color, float width, int markerStyle, int markerPlacement);
  private static native int nativeGetMarkerPlacement(long handle);
  private static native void nativeSetMarkerPlacement(long handle, int markerPlacement);
  private static native int nativeGetMarkerStyle(long handle);
  private static native void nativeSetMarkerStyle(long handle, int markerStyle);
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetStyle(long handle, int style);
  private static native boolean nativeEquals(long handle, long otherSymbol);
  private static native long nativeToMultilayerSymbol(long handle);

    public CoreSimpleLineSymbol clone() {
        return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        // The first call reads the id from native code and caches it in the volatile field; later
        // calls return that Long without a native call.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
