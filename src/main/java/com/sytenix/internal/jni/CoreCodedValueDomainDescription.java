/*
 * Description of a coded-value domain, built either from a name, a field type and a coded-value
 * array or by adopting an existing handle; its values can be read and replaced as a vector.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomainDescription extends CoreDomainDescription {
  public static CoreCodedValueDomainDescription createCoreCodedValueDomainDescriptionFromHandle(long handle) {
    CoreCodedValueDomainDescription result = null;
    if (handle != 0) {
      result = new CoreCodedValueDomainDescription();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreCodedValueDomainDescription() {
  }

  public CoreCodedValueDomainDescription(String name, CoreFieldType fieldType, CoreArray codedValues) {
    // fieldType must be non-null because its getValue() is called directly, while a null
    // codedValues array becomes handle 0.
    mHandle = nativeCreateWithNameTypeAndValues(name, fieldType.getValue(), codedValues != null ? codedValues.getHandle() : 0);
  }

  public CoreVector getValues() {
    return CoreVector.createCoreVectorFromHandle(nativeGetValues(this.getHandle()));
  }
  public void setValues(CoreVector value) {
    // A null vector is passed to native code as handle 0.
    nativeSetValues(this.getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native long nativeCreateWithNameTypeAndValues(String name, int fieldType, long codedValues);
  private static native long nativeGetValues(long nativeHandle);
  private static native void nativeSetValues(long nativeHandle, long value);
}
