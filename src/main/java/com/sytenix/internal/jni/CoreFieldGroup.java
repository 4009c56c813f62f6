/*
 * A read-only wrapper for a native field group: its name, an editing-restrictive flag, and two
 * arrays, the fields and the contingencies. Each getter calls native code with the handle. Arrays
 * come back as CoreArray wrappers built from the returned handles, and the name is decoded from
 * UTF-8. The factory hands the handle to the wrapper, and disposal destroys it once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldGroup implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
      ArcGISEnvironment.initialize();
  }

  protected CoreFieldGroup() {
  }

  /**
   * A zero handle yields null; any other handle becomes owned by the new CoreFieldGroup, which
   * destroys it on close, dispose or finalization.
   */
  public static CoreFieldGroup createCoreFieldGroupFromHandle(long handle) {
    CoreFieldGroup returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFieldGroup();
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

  public CoreArray getContingencies() {
    long nativeResult = nativeGetContingencies(this.getHandle());
    // Each call asks native code for a fresh array handle and wraps it with
    // CoreArray.createFromHandle.
    CoreArray returnObject = CoreArray.createFromHandle(nativeResult);

    return returnObject;
  }
  public CoreArray getFields() {
    long nativeResult = nativeGetFields(this.getHandle());
    CoreArray returnObject = CoreArray.createFromHandle(nativeResult);

    return returnObject;
  }
  public boolean getIsEditingRestrictive() {
    boolean nativeResult = nativeGetIsEditingRestrictive(this.getHandle());
    boolean returnObject = nativeResult;

    return returnObject;
  }
  public String getName() {
    byte[] nativeResult = nativeGetName(this.getHandle());
    // Decodes the native UTF-8 bytes; a null array gives a null name.
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }

  @Override
  protected void finalize() throws Throwable {
  try {
      // Runs the same single-use disposal as close; a failure is printed to stderr and
      // super.finalize still runs.
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreFieldGroup.\n" + ex.getMessage());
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
   * The atomic flag lets exactly one caller destroy the handle, and zeroing it afterwards makes
   * getHandle report 0.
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
  private static native long nativeGetContingencies(long handle);
  private static native long nativeGetFields(long handle);
  private static native boolean nativeGetIsEditingRestrictive(long handle);
  private static native byte[] nativeGetName(long handle);
  protected static native void nativeDestroy(long handle);
}
