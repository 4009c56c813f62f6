/*
 * Describes a native field behind a handle: its type, name, alias, length, domain, and editable
 * and nullable flags. A field comes from the full constructor, from the typed static creators or
 * from JSON, and can be written back out as JSON. Every creator passes its handle through
 * createCoreFieldFromHandle, so a zero handle comes back as null instead of a wrapper. Getters
 * read from native code on every call, and close, dispose or finalization destroys the handle
 * exactly once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreField implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
      ArcGISEnvironment.initialize();
  }

  protected CoreField() {
  }

  
  /**
   * The type is converted with getValue(), so a null type throws NullPointerException. A null
   * domain is sent as handle 0. Name and alias go to native code as Java Strings, and length,
   * editable and nullable go through unchanged.
   */
  public CoreField(
    CoreFieldType paramType, 
    String paramName, 
    String paramAlias, 
    int paramLength, 
    CoreDomain paramFixedDomain, 
    boolean paramEditable, 
    boolean paramNullable
  ) {
    // native constructor
    long result = nativeCreateWith(paramType.getValue(), paramName, paramAlias, paramLength, (paramFixedDomain != null ? paramFixedDomain.getHandle() : 0), paramEditable, paramNullable);
    // Assign result
    mHandle = result;
  }
   
  
  /**
   * Each call makes a new owning wrapper, so pass each handle once: every wrapper made here
   * destroys its own handle on disposal. Handle 0 gives null.
   */
  public static CoreField createCoreFieldFromHandle(long handle) {
    CoreField returnObject = null;
    if (handle != 0) {
        returnObject = new CoreField();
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
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public CoreDomain getDomain() {
    long nativeResult = nativeGetDomain(this.getHandle());
    // The domain handle goes to CoreDomain.createFromHandle, which decides the wrapper returned.
    CoreDomain returnObject = CoreDomain.createFromHandle(nativeResult);

    return returnObject;
  }
  public boolean getEditable() {
    boolean nativeResult = nativeGetEditable(this.getHandle());
    boolean returnObject = nativeResult;

    return returnObject;
  }
  public CoreFieldType getFieldType() {
    int nativeResult = nativeGetFieldType(this.getHandle());
    // The native int is mapped to the enum through CoreFieldType.fromValue on every call; nothing
    // is cached.
    CoreFieldType returnObject = CoreFieldType.fromValue(nativeResult);

    return returnObject;
  }
  public int getLength() {
    int nativeResult = nativeGetLength(this.getHandle());
    int returnObject = nativeResult;

    return returnObject;
  }
  public String getName() {
    byte[] nativeResult = nativeGetName(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public boolean getNullable() {
    boolean nativeResult = nativeGetNullable(this.getHandle());
    boolean returnObject = nativeResult;

    return returnObject;
  }
  
  /**
   * For example, createDate("Created", "Created on") gets a handle from nativeCreateDate. A
   * non-zero handle becomes a new CoreField that owns it, and 0 gives null. createDouble,
   * createFloat, createLongInt and createShortInt follow the same path.
   */
  public static CoreField createDate(String paramName, String paramAlias) {
    long nativeResult = nativeCreateDate(paramName, paramAlias);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  public static CoreField createDouble(String paramName, String paramAlias) {
    long nativeResult = nativeCreateDouble(paramName, paramAlias);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  public static CoreField createFloat(String paramName, String paramAlias) {
    long nativeResult = nativeCreateFloat(paramName, paramAlias);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  public static CoreField createLongInt(String paramName, String paramAlias) {
    long nativeResult = nativeCreateLongInt(paramName, paramAlias);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  public static CoreField createShortInt(String paramName, String paramAlias) {
    long nativeResult = nativeCreateShortInt(paramName, paramAlias);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  /**
   * The only typed creator that takes a length; paramLength is passed to native code unchanged,
   * with no check on the Java side.
   */
  public static CoreField createText(String paramName, String paramAlias, int paramLength) {
    long nativeResult = nativeCreateText(paramName, paramAlias, paramLength);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  /**
   * The JSON string goes to native code as is. A zero handle from parsing gives null rather than
   * an exception thrown here.
   */
  public static CoreField fromJSON(String paramJson) {
    long nativeResult = nativeFromJSON(paramJson);
    CoreField returnObject = CoreField.createCoreFieldFromHandle(nativeResult);

    return returnObject;
  }
  
  /**
   * The native JSON text is decoded from UTF-8; a null array comes back as null.
   */
  public String toJSON() {
    byte[] nativeResult = nativeToJSON(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }

  @Override
  protected void finalize() throws Throwable {
  try {
      // Frees the native field when an unclosed instance is finalized. Exceptions are printed, not
      // rethrown.
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreField.\n" + ex.getMessage());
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
   * compareAndSet makes the first of close, dispose or finalize the only one to destroy the
   * handle. The field is then set to 0, and getters afterwards pass 0 to native code.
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
  private static native long nativeCreateDate(String paramName, String paramAlias);
  private static native long nativeCreateDouble(String paramName, String paramAlias);
  private static native long nativeCreateFloat(String paramName, String paramAlias);
  private static native long nativeCreateLongInt(String paramName, String paramAlias);
  private static native long nativeCreateShortInt(String paramName, String paramAlias);
  private static native long nativeCreateText(String paramName, String paramAlias, int paramLength);
  private static native long nativeCreateWith(int paramType, String paramName, String paramAlias, int paramLength,long paramFixedDomainHandle, boolean paramEditable, boolean paramNullable);
  private static native byte[] nativeGetAlias(long handle);
  private static native long nativeGetDomain(long handle);
  private static native boolean nativeGetEditable(long handle);
  private static native int nativeGetFieldType(long handle);
  private static native int nativeGetLength(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native boolean nativeGetNullable(long handle);
  private static native long nativeFromJSON(String paramJson);
  private static native byte[] nativeToJSON(long handle);
  protected static native void nativeDestroy(long handle);
}
