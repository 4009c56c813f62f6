/*
 * Raster renderer wrapper that creates its native object from a colormap or directly from a color
 * vector, and can return its colormap as a new wrapper.
 */
package com.sytenix.internal.jni;

public class CoreColormapRenderer extends CoreRasterRenderer {
  public static CoreColormapRenderer createCoreColormapRendererFromHandle(long handle) {
    CoreColormapRenderer result = null;
    if (handle != 0) {
      result = new CoreColormapRenderer();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreColormapRenderer() {
  }

  public CoreColormapRenderer(CoreColormap colormap) {
    // A null colormap or vector is passed to native code as handle 0.
    mHandle = nativeCreateWithColormap(colormap != null ? colormap.getHandle() : 0);
  }

  public CoreColormapRenderer(CoreVector colors) {
    mHandle = nativeCreateWithColors(colors != null ? colors.getHandle() : 0);
  }

  public CoreColormap getColormap() {
    // Each call wraps the returned handle in a new CoreColormap, or gives null when the handle is
    // 0.
    return CoreColormap.createCoreColormapFromHandle(nativeGetColormap(this.getHandle()));
  }

  private static native long nativeCreateWithColormap(long colormap);
  private static native long nativeCreateWithColors(long colors);
  private static native long nativeGetColormap(long nativeHandle);
}
