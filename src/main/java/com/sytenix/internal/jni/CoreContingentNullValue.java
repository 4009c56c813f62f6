/*
 * Null-value kind of contingent value with no members of its own; the factory wraps a nonzero
 * handle and gives null for 0.
 */
package com.sytenix.internal.jni;

public class CoreContingentNullValue extends CoreContingentValue {
  public static CoreContingentNullValue createCoreContingentNullValueFromHandle(long handle) {
    CoreContingentNullValue result = null;
    if (handle != 0) {
      result = new CoreContingentNullValue();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreContingentNullValue() {
  }

}
