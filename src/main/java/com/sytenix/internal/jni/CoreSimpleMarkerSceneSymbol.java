/*
 * Wraps a native 3D marker symbol through a long handle and adds static builders for cone, cube,
 * cylinder, diamond, sphere and tetrahedron shapes. Each builder sends the color as its handle (0
 * for null) plus the shape's dimensions to a native function that returns a new handle. It then
 * adopts that handle through createCoreSimpleMarkerSceneSymbolFromHandle, so the builder returns
 * null when native code gives 0. Every shape comes in two forms, the second also taking an anchor
 * position sent as its int value. Style is read and written as an enum over the handle, and the
 * instance id is cached after its first lookup.
 */
package com.sytenix.internal.jni;

public class CoreSimpleMarkerSceneSymbol extends CoreMarkerSceneSymbol implements CoreInstanceId  {

  // Static functions to convert from Handle
  public static CoreSimpleMarkerSceneSymbol createCoreSimpleMarkerSceneSymbolFromHandle(long handle) {
    // Returns null for handle 0, so every static builder below can return null. Otherwise a
    // throwaway wrapper is made, its own native object is destroyed so it doesn't leak, and the
    // given handle becomes the one the result owns.
    CoreSimpleMarkerSceneSymbol object = null;
    if (handle != 0) {
      object = new CoreSimpleMarkerSceneSymbol();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimpleMarkerSceneSymbol() {
    // Allocates a fresh native symbol. The fromHandle factory calls this constructor too and then
    // frees the object it makes, so each adopted handle costs one extra create and destroy.
    mHandle = nativeCreate();
  }

  public CoreSimpleMarkerSceneSymbol(
      CoreSimpleMarkerSceneSymbolStyle style,
      CoreColor color,
      double width,
      double height,
      double depth,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    // Width, height and depth are passed through as doubles with no checks here. A null style or
    // anchorPosition throws NullPointerException at getValue() before the native call, while a
    // null color is sent as 0.
    mHandle = nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(
        style.getValue(),
        color != null ? color.getHandle() : 0,
        width,
        height,
        depth,
        anchorPosition.getValue()
    );
  }

  // Properties
  public CoreSimpleMarkerSceneSymbolStyle getStyle() {
    // The stored int is turned back into the enum by fromValue, the inverse of the getValue() call
    // that setStyle uses.
    CoreSimpleMarkerSceneSymbolStyle style = CoreSimpleMarkerSceneSymbolStyle.fromValue(nativeGetStyle(getHandle()));
    return style;
  }
  public void setStyle(CoreSimpleMarkerSceneSymbolStyle style) {
    nativeSetStyle(getHandle(), style.getValue());
  }

  public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeight(
      CoreColor color,
      double diameter,
      double height) {

    // The cone is built from a diameter and a height, passed in that order; for example, diameter
    // 2.0 and height 5.0 reach native code unchanged.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeight(
        color != null ? color.getHandle() : 0,
        diameter,
        height
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol coneWithColorDiameterHeightAnchorPosition(
      CoreColor color,
      double diameter,
      double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    // Like the cone builder above, with one more anchor argument. A null anchorPosition throws at
    // getValue() before native code is reached, even if the color and sizes are valid.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeConeWithColorDiameterHeightAnchorPosition(
        color != null ? color.getHandle() : 0,
        diameter,
        height,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol cubeWithColorSize(
      CoreColor color,
      double size) {

    // Cube and sphere take a single dimension; the cone, cylinder, diamond and tetrahedron
    // builders each take two.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSize(
        color != null ? color.getHandle() : 0,
        size
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol cubeWithColorSizeAnchorPosition(
      CoreColor color,
      double size,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    // Anchor variant of the cube builder. Only the color is null-tolerant; the anchor must be
    // non-null.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeCubeWithColorSizeAnchorPosition(
        color != null ? color.getHandle() : 0,
        size,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeight(
      CoreColor color,
      double diameter,
      double height) {

    // Takes diameter then height, the same order as the cone builder, so the two shapes can be
    // swapped by changing only the method name.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeight(
        color != null ? color.getHandle() : 0,
        diameter,
        height
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol cylinderWithColorDiameterHeightAnchorPosition(
      CoreColor color,
      double diameter,
      double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeCylinderWithColorDiameterHeightAnchorPosition(
        color != null ? color.getHandle() : 0,
        diameter,
        height,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeight(
      CoreColor color,
      double size,
      double height) {

    // The diamond and tetrahedron builders take size then height, not diameter, so the first
    // number is not interchangeable with the cone and cylinder builders.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeight(
        color != null ? color.getHandle() : 0,
        size,
        height
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol diamondWithColorSizeHeightAnchorPosition(
      CoreColor color,
      double size,
      double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeDiamondWithColorSizeHeightAnchorPosition(
        color != null ? color.getHandle() : 0,
        size,
        height,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameter(
      CoreColor color,
      double diameter) {

    // The sphere needs only a diameter. As with every builder here, the result is null if native
    // code returns handle 0.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameter(
        color != null ? color.getHandle() : 0,
        diameter
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol sphereWithColorDiameterAnchorPosition(
      CoreColor color,
      double diameter,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeSphereWithColorDiameterAnchorPosition(
        color != null ? color.getHandle() : 0,
        diameter,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeight(
      CoreColor color,
      double size,
      double height) {

    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeight(
        color != null ? color.getHandle() : 0,
        size,
        height
    ));
    return symbol;
  }

  public static CoreSimpleMarkerSceneSymbol tetrahedronWithColorSizeHeightAnchorPosition(
      CoreColor color,
      double size,
      double height,
      CoreSceneSymbolAnchorPosition anchorPosition) {

    // Last anchor variant. Like the others, it converts the anchor with getValue() and adopts the
    // returned handle through the fromHandle factory.
    CoreSimpleMarkerSceneSymbol symbol = CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(nativeTetrahedronWithColorSizeHeightAnchorPosition(
        color != null ? color.getHandle() : 0,
        size,
        height,
        anchorPosition.getValue()
    ));
    return symbol;
  }

  // Native functions
  private static native long nativeCreate();
  private static native long nativeCreateWithStyleColorWidthHeightDepthAnchorPosition(int style, long color, double width, double height, double depth, int anchorPosition);
  private static native int nativeGetStyle(long handle);
  private static native void nativeSetStyle(long handle, int style);
  private static native long nativeConeWithColorDiameterHeight(long color, double diameter, double height);
  private static native long nativeConeWithColorDiameterHeightAnchorPosition(long color, double diameter, double height, int anchorPosition);
  private static native long nativeCubeWithColorSize(long color, double size);
  private static native long nativeCubeWithColorSizeAnchorPosition(long color, double size, int anchorPosition);
  private static native long nativeCylinderWithColorDiameterHeight(long color, double diameter, double height);
  private static native long nativeCylinderWithColorDiameterHeightAnchorPosition(long color, double diameter, double height, int anchorPosition);
  private static native long nativeDiamondWithColorSizeHeight(long color, double size, double height);
  private static native long nativeDiamondWithColorSizeHeightAnchorPosition(long color, double size, double height, int anchorPosition);
  private static native long nativeSphereWithColorDiameter(long color, double diameter);
  private static native long nativeSphereWithColorDiameterAnchorPosition(long color, double diameter, int anchorPosition);
  private static native long nativeTetrahedronWithColorSizeHeight(long color, double size, double height);
  private static native long nativeTetrahedronWithColorSizeHeightAnchorPosition(long color, double size, double height, int anchorPosition);

    public Long getInstanceId() {
        // Lazily caches the native instance id in the volatile field, so repeat calls do not cross
        // into native code.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
