/*
 * Wraps a native credential and acts as the base for the token and OAuth credential wrappers.
 * createFromHandle reads the native object type and hands the handle to the matching subclass
 * factory. Accessors read the username, referer, server context and leftover JSON through static
 * native methods, turning UTF-8 bytes into Strings and handles into CoreDictionary or CoreTask
 * wrappers. fromJSON and toJSON convert the credential to and from JSON text. The native object is
 * released once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISCredential implements Closeable, CoreJSONSerializable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected static native void nativeDestroy(long nativeHandle);

  private static native boolean nativeEquals(long nativeHandle, long otherCredential);

  private static native long nativeFromJSON(String fromJSON);

  private static native long nativeGetArcGISTokenInfoAsync(long nativeHandle);

  private static native int nativeGetObjectType(long nativeHandle);

  private static native byte[] nativeGetReferer(long nativeHandle);

  private static native byte[] nativeGetServerContext(long nativeHandle);

  private static native long nativeGetUnknownJSON(long nativeHandle);

  private static native long nativeGetUnsupportedJSON(long nativeHandle);

  private static native byte[] nativeGetUsername(long nativeHandle);

  private static native long nativeHash(long nativeHandle);

  private static native boolean nativeIsTokenInHeaderSupported(long nativeHandle);

  private static native boolean nativeIsValid(long nativeHandle);

  private static native byte[] nativeToJSON(long nativeHandle);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Creates a instance from an existing handle.
   *
   * This method is only meant for internal use.
   *
   */
  public static CoreArcGISCredential createCoreArcGISCredentialFromHandle(long cppHandle) {
    CoreArcGISCredential result = null;
    // For a nonzero handle this factory always builds the base class; createFromHandle is the one
    // that picks a subclass.
    if (cppHandle != 0) {
      result = new CoreArcGISCredential();
      if (result.getHandle() != 0) {
        nativeDestroy(result.getHandle());
      }
      result.mHandle = cppHandle;
    }
    return result;
  }

  /**
   * Creates a instance from an existing handle.
   *
   * This method is only meant for internal use.
   *
   */
  public static CoreArcGISCredential createFromHandle(long cppHandle) {
    CoreArcGISCredential result = null;
    if (cppHandle != 0) {
      // The type is read from the raw handle before any wrapper exists, so it can decide which
      // subclass adopts the handle.
      int nativeObjectType = nativeGetObjectType(cppHandle);
      CoreArcGISCredentialType objectType = CoreArcGISCredentialType.fromValue(nativeObjectType);
      switch(objectType) {
        case OAUTHUSERCREDENTIAL: {
          result = CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(cppHandle);
          break;
        }
        case PREGENERATEDTOKENCREDENTIAL: {
          result = CorePregeneratedTokenCredential.createCorePregeneratedTokenCredentialFromHandle(cppHandle);
          break;
        }
        case TOKENCREDENTIAL: {
          result = CoreTokenCredential.createCoreTokenCredentialFromHandle(cppHandle);
          break;
        }
        // Any other credential type has no Java wrapper here, so an UnsupportedOperationException
        // is thrown and the handle is not adopted.
        default: {
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
        }
      }
    }
    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  protected CoreArcGISCredential() {
  }

  public CoreArcGISCredentialType getObjectType() {
    int nativeResult = nativeGetObjectType(getHandle());
    return CoreArcGISCredentialType.fromValue(nativeResult);
  }

  public String getReferer() {
    byte[] valueBytes;
    valueBytes = nativeGetReferer(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public String getServerContext() {
    byte[] valueBytes;
    valueBytes = nativeGetServerContext(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public CoreDictionary getUnknownJSON() {
    long nativeResult = nativeGetUnknownJSON(getHandle());
    // Wraps the native dictionary handle; a zero handle gives null.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeResult);
  }

  public CoreDictionary getUnsupportedJSON() {
    long nativeResult = nativeGetUnsupportedJSON(getHandle());
    return CoreDictionary.createCoreDictionaryFromHandle(nativeResult);
  }

  public String getUsername() {
    byte[] valueBytes;
    valueBytes = nativeGetUsername(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  /**
   * This overloads Object.equals rather than overriding it, so it is chosen only when the
   * argument's static type is CoreArcGISCredential; a null argument is compared as handle 0.
   */
  public boolean equals(CoreArcGISCredential otherCredential) {
    long otherCredentialNativeHandle = otherCredential != null ? otherCredential.getHandle() : 0;
    return nativeEquals(getHandle(), otherCredentialNativeHandle);
  }

  public static CoreArcGISCredential fromJSON(String json) {
    String fromJSONString = json;
    long nativeResult = nativeFromJSON(fromJSONString);
    // Going through createFromHandle makes the result an instance of the matching subclass, and a
    // zero handle from the parser becomes null.
    return CoreArcGISCredential.createFromHandle(nativeResult);
  }

  public CoreTask getArcGISTokenInfoAsync() {
    long nativeResult = nativeGetArcGISTokenInfoAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(nativeResult);
  }

  /**
   * Returns a native hash value, separate from hashCode, which this class does not override.
   */
  public long hash() {
    return nativeHash(getHandle());
  }

  public boolean isTokenInHeaderSupported() {
    return nativeIsTokenInHeaderSupported(getHandle());
  }

  public boolean isValid() {
    return nativeIsValid(getHandle());
  }

  public String toJSON() {
    byte[] valueBytes;
    valueBytes = nativeToJSON(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISCredential.\n" + ex.getMessage());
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

  private void disposeInner() {
    // Only the first disposal destroys the native object, and every later one does nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
}
