/*
 * Coded-value kind of contingent value, reached through the factory, which wraps a nonzero handle
 * and returns null for 0.
 */
package com.sytenix.internal.jni;

public class CoreContingentCodedValue extends CoreContingentValue {
  public static CoreContingentCodedValue createCoreContingentCodedValueFromHandle(long handle) {
    CoreContingentCodedValue result = null;
    if (handle != 0) {
      result = new CoreContingentCodedValue();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreContingentCodedValue() {
  }

  public CoreCodedValue getCodedValue() {
    // Reads the coded value from native code and wraps it in a new CoreCodedValue on each call.
    return CoreCodedValue.createCoreCodedValueFromHandle(nativeGetCodedValue(this.getHandle()));
  }

  private static native long nativeGetCodedValue(long nativeHandle);
}
