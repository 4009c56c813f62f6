/*
 * Range kind of contingent value whose minimum and maximum are read from native code as element
 * wrappers. Instances come only from the factory, which adopts an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreContingentRangeValue extends CoreContingentValue {
  public static CoreContingentRangeValue createCoreContingentRangeValueFromHandle(long handle) {
    CoreContingentRangeValue result = null;
    if (handle != 0) {
      result = new CoreContingentRangeValue();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreContingentRangeValue() {
  }

  public CoreElement getMaxValue() {
    // Each bound is fetched again on every call rather than cached in the wrapper.
    return CoreElement.createCoreElementFromHandle(nativeGetMaxValue(this.getHandle()));
  }
  public CoreElement getMinValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetMinValue(this.getHandle()));
  }

  private static native long nativeGetMaxValue(long nativeHandle);
  private static native long nativeGetMinValue(long nativeHandle);
}
