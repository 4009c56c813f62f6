/*
 * Coded-value kind of native domain whose only added operation reads the coded values as an array.
 * Instances are made only through the factory, which wraps a nonzero handle and returns null for
 * 0.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomain extends CoreDomain {
  public static CoreCodedValueDomain createCoreCodedValueDomainFromHandle(long handle) {
    CoreCodedValueDomain result = null;
    if (handle != 0) {
      result = new CoreCodedValueDomain();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreCodedValueDomain() {
  }

  public CoreArray getCodedValues() {
    return CoreArray.createFromHandle(nativeGetCodedValues(this.getHandle()));
  }

  private static native long nativeGetCodedValues(long nativeHandle);
}
