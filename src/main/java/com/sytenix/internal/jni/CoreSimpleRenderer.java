/*
 * Wraps a native renderer that holds one symbol, a label and a description. Strings go to native
 * code as Java Strings but come back as byte arrays that the getters decode as UTF-8. The symbol
 * is passed and returned by handle, with null sent as 0.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreSimpleRenderer extends CoreRenderer {

  // Static functions to convert from Handle
  public static CoreSimpleRenderer createCoreSimpleRendererFromHandle(long handle) {
    CoreSimpleRenderer object = null;
    if (handle != 0) {
      object = new CoreSimpleRenderer();
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimpleRenderer() {
    mHandle = nativeCreate();
  }

  public CoreSimpleRenderer(
      CoreSymbol symbol) {

    mHandle = nativeCreateWithSymbol(
        symbol != null ? symbol.getHandle() : 0
    );
  }

  // Properties
  public String getDescription() {
    String stringResult = null;
    // Native code returns raw bytes rather than a String. A null array stays a null result instead
    // of becoming an empty string, and any other array is decoded as UTF-8.
    byte[] byteResult = nativeGetDescription(getHandle());
    if (byteResult != null)
      stringResult = new String(byteResult, StandardCharsets.UTF_8);
    return stringResult;
  }
  public void setDescription(String description) {
    nativeSetDescription(getHandle(), description);
  }

  public String getLabel() {
    String stringResult = null;
    byte[] byteResult = nativeGetLabel(getHandle());
    if (byteResult != null)
      stringResult = new String(byteResult, StandardCharsets.UTF_8);
    return stringResult;
  }
  public void setLabel(String label) {
    nativeSetLabel(getHandle(), label);
  }

  public CoreSymbol getSymbol() {
    // The symbol is built through the base CoreSymbol.createFromHandle, since setSymbol accepts
    // any CoreSymbol.
    CoreSymbol symbol = CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    return symbol;
  }
  public void setSymbol(CoreSymbol symbol) {
    // A null symbol is sent as handle 0.
    nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0);
  }

  // Native functions
  private static native long nativeCreate();
  private static native long nativeCreateWithSymbol(long symbol);
  private static native byte[] nativeGetDescription(long handle);
  private static native void nativeSetDescription(long handle, String description);
  private static native byte[] nativeGetLabel(long handle);
  private static native void nativeSetLabel(long handle, String label);
  private static native long nativeGetSymbol(long handle);
  private static native void nativeSetSymbol(long handle, long symbol);
}
