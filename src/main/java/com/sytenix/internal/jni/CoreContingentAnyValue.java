/*
 * Any-value kind of contingent value that adds nothing to its base; the factory wraps a nonzero
 * handle and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreContingentAnyValue extends CoreContingentValue {
  public static CoreContingentAnyValue createCoreContingentAnyValueFromHandle(long handle) {
    CoreContingentAnyValue result = null;
    if (handle != 0) {
      result = new CoreContingentAnyValue();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreContingentAnyValue() {
  }

}
