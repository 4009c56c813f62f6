/*
 * A mutable native field description, created from a name and a field type and then changed
 * through getter and setter pairs for alias, domain name, editability, type, length, name and
 * nullability. Every accessor goes straight to native code through the handle, so the Java object
 * keeps no copies and a read after a set shows what native code stored. Text goes in as Java
 * Strings and comes back as UTF-8 bytes decoded here. The factory takes over a handle, and
 * disposal destroys it at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldDescription implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
      ArcGISEnvironment.initialize();
  }

  protected CoreFieldDescription() {
  }

  
  /**
   * paramType.getValue() throws NullPointerException for a null type before any native call. The
   * native handle is stored directly, as in the other constructors.
   */
  public CoreFieldDescription(
    String paramName, 
    CoreFieldType paramType
  ) {
    // native constructor
    long result = nativeCreateWithNameAndType(paramName, paramType.getValue());
    // Assign result
    mHandle = result;
  }
   
  
  /**
   * Returns null for handle 0; otherwise the new wrapper takes over the handle and will destroy it
   * on disposal.
   */
  public static CoreFieldDescription createCoreFieldDescriptionFromHandle(long handle) {
    CoreFieldDescription returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFieldDescription();
        // Release any handle the new object already holds.
        if (returnObject.mHandle != 0) {
        nativeDestroy(returnObject.mHandle);
        }
        returnObject.mHandle = handle;
    }
    return returnObject;
  }

  public long getHandle() {
      return mHandle;
  }

  public String getAlias() {
    byte[] nativeResult = nativeGetAlias(this.getHandle());
    // A null byte array means no alias and is returned as null, not as an empty string.
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public void setAlias(String paramAlias) {
    nativeSetAlias(this.getHandle(), paramAlias);
  }

  public String getDomainName() {
    byte[] nativeResult = nativeGetDomainName(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public void setDomainName(String paramDomainName) {
    // The domain is named by a String here, whereas CoreField's constructor takes a CoreDomain
    // handle.
    nativeSetDomainName(this.getHandle(), paramDomainName);
  }

  public boolean getEditable() {
    boolean nativeResult = nativeGetEditable(this.getHandle());
    boolean returnObject = nativeResult;

    return returnObject;
  }
  public void setEditable(boolean paramEditable) {
    nativeSetEditable(this.getHandle(), paramEditable);
  }

  public CoreFieldType getFieldType() {
    int nativeResult = nativeGetFieldType(this.getHandle());
    CoreFieldType returnObject = CoreFieldType.fromValue(nativeResult);

    return returnObject;
  }
  public void setFieldType(CoreFieldType paramType) {
    // Converts the enum to its int value; a null type throws NullPointerException instead of
    // reaching native code.
    nativeSetFieldType(this.getHandle(), paramType.getValue());
  }

  public int getLength() {
    int nativeResult = nativeGetLength(this.getHandle());
    int returnObject = nativeResult;

    return returnObject;
  }
  public void setLength(int paramLength) {
    // The int goes through unchanged; any range rule for length is left to native code.
    nativeSetLength(this.getHandle(), paramLength);
  }

  public String getName() {
    byte[] nativeResult = nativeGetName(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public void setName(String paramName) {
    // Renames the native description in place; getName reads the new value back from native code.
    nativeSetName(this.getHandle(), paramName);
  }

  public boolean getNullable() {
    boolean nativeResult = nativeGetNullable(this.getHandle());
    boolean returnObject = nativeResult;

    return returnObject;
  }
  public void setNullable(boolean paramNullable) {
    nativeSetNullable(this.getHandle(), paramNullable);
  }
  

  @Override
  protected void finalize() throws Throwable {
  try {
      // Disposal from the finalizer is skipped if close or dispose already ran, because the shared
      // flag is already set.
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreFieldDescription.\n" + ex.getMessage());
      ex.printStackTrace();
  }
  finally {
      super.finalize();
  }
  }

  @Override
  public void close() {
      dispose();
  }

  public void dispose() {
      disposeInner();
  }

  /**
   * The first caller sets the flag and destroys a non-zero handle; any later call returns at once.
   * Setting the field to 0 makes getHandle report that no native object remains.
   */
  private void disposeInner() {
      // Make sure we're only disposing once
      if (!mDisposed.compareAndSet(false, true)) {
          return;
      }
      // If the handle isn't 0 then destroy the handle.
      if (getHandle() != 0) {
          nativeDestroy(getHandle());
      }
      mHandle = 0;
  }

  // Native methods
  private static native long nativeCreateWithNameAndType(String paramName, int paramType);
  private static native byte[] nativeGetAlias(long handle);
  private static native void nativeSetAlias(long handle, String paramAlias);
  private static native byte[] nativeGetDomainName(long handle);
  private static native void nativeSetDomainName(long handle, String paramDomainName);
  private static native boolean nativeGetEditable(long handle);
  private static native void nativeSetEditable(long handle, boolean paramEditable);
  private static native int nativeGetFieldType(long handle);
  private static native void nativeSetFieldType(long handle, int paramType);
  private static native int nativeGetLength(long handle);
  private static native void nativeSetLength(long handle, int paramLength);
  private static native byte[] nativeGetName(long handle);
  private static native void nativeSetName(long handle, String paramName);
  private static native boolean nativeGetNullable(long handle);
  private static native void nativeSetNullable(long handle, boolean paramNullable);
  protected static native void nativeDestroy(long handle);
}
