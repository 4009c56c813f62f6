package com.sytenix.internal.jni;

/**
 * This symbol type is used with DistanceSymbolRenderer. It allows a sequence of mesh
 * symbols to be stored along with distance range settings that control the appearance
 * of features depending on how far away they are from the view.
 */
public class CoreDistanceCompositeSceneSymbol extends CoreSymbol implements CoreInstanceId  {

  /**
   * Create a CoreDistanceCompositeSceneSymbol from a handle.
   */
  public static CoreDistanceCompositeSceneSymbol createCoreDistanceCompositeSceneSymbolFromHandle(long handle) {
    CoreDistanceCompositeSceneSymbol out = null;
    // A zero handle yields null.
    if( handle != 0) {
      out = new CoreDistanceCompositeSceneSymbol();
      // Any handle the no-argument constructor made is destroyed before the given one is adopted,
      // so only one native symbol is owned.
      if( out.mHandle != 0) {
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Construct a CoreDistanceCompositeSceneSymbol.
   */
  public CoreDistanceCompositeSceneSymbol() {
    // This makes a new native symbol; the factory above replaces it when wrapping an existing
    // handle.
    mHandle = nativeCreate();
  }

  /**
   * An array of DistanceSymbolRange(s).
   */
  public CoreVector getRanges() {
    return CoreVector.createCoreVectorFromHandle(nativeGetRanges(getHandle()));
  }

  /**
   * Setter for ranges property.
   */
  public void setRanges( CoreVector vec ) {
    // A null vector is sent as handle 0.
    nativeSetRanges(getHandle(), (vec != null) ? vec.getHandle() : 0);
  }

  /**
   * Construct a CoreDistanceCompositeSceneSymbol.
   */
  private static native long nativeCreate();

  /**
   * An array of DistanceSymbolRange(s).
   */
  private static native long nativeGetRanges( long handle);

  /**
   * Setter for ranges property.
   */
  private static native void nativeSetRanges( long handle, long ranges);


    public CoreDistanceCompositeSceneSymbol clone() {
        return CoreDistanceCompositeSceneSymbol.createCoreDistanceCompositeSceneSymbolFromHandle(nativeClone(getHandle()));
    }
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeClone(long handle);
    private static native long nativeGetInstanceId(long handle);
    private volatile Long mInstanceId;
}
