/*
 * Symbol made of a vector of symbols, with native create, get, set and clone, plus an instance id
 * cached lazily per wrapper.
 */
package com.sytenix.internal.jni;

public class CoreCompositeSymbol extends CoreSymbol implements CoreInstanceId  {
  /**
   * Here the public no-arg constructor has already created a native object, so that fresh object
   * is destroyed before the given handle is adopted. For handle 0 nothing is created and null is
   * returned.
   */
  public static CoreCompositeSymbol createCoreCompositeSymbolFromHandle(long handle) {
    CoreCompositeSymbol result = null;
    if (handle != 0) {
      result = new CoreCompositeSymbol();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public CoreCompositeSymbol() {
    mHandle = nativeCreate();
  }

  public CoreCompositeSymbol(CoreVector symbols) {
    mHandle = nativeCreateWithSymbols(symbols != null ? symbols.getHandle() : 0);
  }

  public CoreVector getSymbols() {
    return CoreVector.createCoreVectorFromHandle(nativeGetSymbols(this.getHandle()));
  }
  public void setSymbols(CoreVector value) {
    nativeSetSymbols(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native long nativeCreate();
  private static native long nativeCreateWithSymbols(long symbols);
  private static native long nativeGetSymbols(long nativeHandle);
  private static native void nativeSetSymbols(long nativeHandle, long symbols);

    public CoreCompositeSymbol clone() {
        // The copy gets its own wrapper, and through it a fresh instance-id cache; a 0 handle from
        // native code gives null.
        return CoreCompositeSymbol.createCoreCompositeSymbolFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        // The volatile field makes a stored id visible to other threads. Two threads arriving here
        // together may each query native code once.
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
