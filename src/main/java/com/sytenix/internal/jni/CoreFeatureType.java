/*
 * Wraps a native feature type behind a handle. Its getters return the name as decoded UTF-8 text,
 * and the domains, id and templates as new wrapper objects built from the handles native code
 * returns. The factory takes over a non-zero handle, and disposal destroys it at most once before
 * setting the field to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureType implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
      ArcGISEnvironment.initialize();
  }

  protected CoreFeatureType() {
  }

  /**
   * A zero handle yields null; any other handle becomes owned by the new wrapper, which destroys
   * it when disposed or finalized.
   */
  public static CoreFeatureType createCoreFeatureTypeFromHandle(long handle) {
    CoreFeatureType returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFeatureType();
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

  public CoreDictionary getDomains() {
    // The returned handle goes straight to CoreDictionary's factory, which decides how a zero
    // handle is handled.
    long nativeResult = nativeGetDomains(this.getHandle());
    CoreDictionary returnObject = CoreDictionary.createCoreDictionaryFromHandle(nativeResult);

    return returnObject;
  }
  public CoreElement getId() {
    long nativeResult = nativeGetId(this.getHandle());
    CoreElement returnObject = CoreElement.createCoreElementFromHandle(nativeResult);

    return returnObject;
  }
  public String getName() {
    byte[] nativeResult = nativeGetName(this.getHandle());
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }
  public CoreArray getTemplates() {
    long nativeResult = nativeGetTemplates(this.getHandle());
    // The templates come back as one native array handle, wrapped by CoreArray.createFromHandle.
    CoreArray returnObject = CoreArray.createFromHandle(nativeResult);

    return returnObject;
  }

  @Override
  protected void finalize() throws Throwable {
  try {
      // Exceptions here are printed to stderr and not rethrown, so a failing native destroy does
      // not escape the finalizer.
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreFeatureType.\n" + ex.getMessage());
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
   * The first caller flips the flag and destroys a non-zero handle; later callers return at once.
   * Zeroing the field afterwards makes getHandle report 0.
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
  private static native long nativeGetDomains(long handle);
  private static native long nativeGetId(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetTemplates(long handle);
  protected static native void nativeDestroy(long handle);
}
