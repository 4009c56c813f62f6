/*
 * Wraps a native authentication challenge raised for a request. Java code can read the request URL
 * and the error, then answer by cancelling, by failing (optionally with a platform error object)
 * or by continuing with a credential. Every call passes the owned handle to a static native
 * method. The native object is destroyed at most once, through close, dispose or the finalizer,
 * and the handle is 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISAuthenticationChallenge implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected static native void nativeDestroy(long nativeHandle);

  private static native void nativeCancel(long nativeHandle);

  private static native void nativeContinueAndFail(long nativeHandle);

  private static native void nativeContinueAndFailWithPlatformAPIError(long nativeHandle,
      Object platformAPIError);

  private static native void nativeContinueWithCredential(long nativeHandle, long credential);

  private static native long nativeGetError(long nativeHandle);

  private static native byte[] nativeGetRequestURL(long nativeHandle);

  private static native boolean nativeIsMatch(long nativeHandle, long anotherChallenge);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Creates a instance from an existing handle.
   *
   * This method is only meant for internal use.
   *
   */
  public static CoreArcGISAuthenticationChallenge createCoreArcGISAuthenticationChallengeFromHandle(
      long cppHandle) {
    CoreArcGISAuthenticationChallenge result = null;
    // A zero handle produces null, so callers must check the result before answering the
    // challenge.
    if (cppHandle != 0) {
      result = new CoreArcGISAuthenticationChallenge();
      if (result.getHandle() != 0) {
        nativeDestroy(result.getHandle());
      }
      result.mHandle = cppHandle;
    }
    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  protected CoreArcGISAuthenticationChallenge() {
  }

  public CoreError getError() {
    long nativeResult = nativeGetError(getHandle());
    // Wraps the native error handle; a zero handle yields null.
    return CoreError.createCoreErrorFromHandle(nativeResult);
  }

  public String getRequestURL() {
    byte[] valueBytes;
    valueBytes = nativeGetRequestURL(getHandle());
    String value = valueBytes != null ? new String(valueBytes, StandardCharsets.UTF_8) : null;
    return value;
  }

  public void cancel() {
    nativeCancel(getHandle());
  }

  public void continueAndFail() {
    nativeContinueAndFail(getHandle());
  }

  public void continueAndFailWithPlatformAPIError(Object platformAPIError) {
    // The platform error is handed to native code as a plain Java object, not as a handle.
    nativeContinueAndFailWithPlatformAPIError(getHandle(), platformAPIError);
  }

  public void continueWithCredential(CoreArcGISCredential credential) {
    // A null credential is sent to native code as handle 0.
    long credentialNativeHandle = credential != null ? credential.getHandle() : 0;
    nativeContinueWithCredential(getHandle(), credentialNativeHandle);
  }

  public boolean isMatch(CoreArcGISAuthenticationChallenge anotherChallenge) {
    // Compares against the other challenge's native handle, and a null challenge is sent as 0.
    long anotherChallengeNativeHandle = anotherChallenge != null ? anotherChallenge.getHandle() : 0;
    return nativeIsMatch(getHandle(), anotherChallengeNativeHandle);
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISAuthenticationChallenge.\n" + ex.getMessage());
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
    // compareAndSet lets exactly one caller, including the finalizer thread, reach nativeDestroy.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
}
