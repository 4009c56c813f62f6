/*
 * Wraps a native WMTS tile matrix set, held as a long handle, and exposes its properties read-only
 * by passing that handle to static native getters. Text properties come back as UTF-8 byte arrays
 * decoded into Java strings, and object properties come back as new handles wrapped by other Core
 * classes' factory methods. The handle is released through disposeInner, which close, dispose and
 * the finalizer all reach, and an atomic flag lets only the first of these calls run
 * nativeDestroy. After disposal the handle is 0, and later getters pass that 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSTileMatrixSet implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  static {
    // Runs when the class is first initialized, so the environment is set up before any native
    // method here is called.
    ArcGISEnvironment.initialize();
  }

  protected CoreWMTSTileMatrixSet() {
  }

  /**
   * A handle of 0 yields null; otherwise the new object takes ownership and frees the handle on
   * dispose.
   */
  public static CoreWMTSTileMatrixSet createCoreWMTSTileMatrixSetFromHandle(long handle) {
    CoreWMTSTileMatrixSet result = null;
    if (handle != 0) {
      result = new CoreWMTSTileMatrixSet();
      // The no-argument constructor leaves mHandle at 0, so this destroy is skipped for a fresh
      // instance.
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  protected long mHandle;

  public String getDescription() {
    byte[] rawString = nativeGetDescription(getHandle());
    // A null array from native code maps to null rather than to an empty string.
    return rawString != null ? new String(rawString, StandardCharsets.UTF_8): null;
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public String getId() {
    byte[] rawString = nativeGetId(getHandle());
    return rawString != null ? new String(rawString, StandardCharsets.UTF_8): null;
  }

  public CoreVector getKeywords() {
    return CoreVector.createCoreVectorFromHandle(nativeGetKeywords(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreVector getTileMatrices() {
    return CoreVector.createCoreVectorFromHandle(nativeGetTileMatrices(getHandle()));
  }

  public String getTitle() {
    byte[] rawString = nativeGetTitle(getHandle());
    return rawString != null ? new String(rawString, StandardCharsets.UTF_8): null;
  }

  public String getWellKnownScaleSetId() {
    byte[] rawString = nativeGetWellKnownScaleSetId(getHandle());
    return rawString != null ? new String(rawString, StandardCharsets.UTF_8): null;
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreWMTSTileMatrixSet.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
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
    // Only the first caller flips false to true, so a second close or dispose cannot free the same
    // native object twice.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Clearing the handle makes later calls pass 0 instead of a freed pointer.
      mHandle = 0;
    }
  }

  protected static native void nativeDestroy(long handle);

  private static native byte[] nativeGetDescription(long handle);

  private static native long nativeGetExtent(long handle);

  private static native byte[] nativeGetId(long handle);

  private static native long nativeGetKeywords(long handle);

  private static native long nativeGetSpatialReference(long handle);

  private static native long nativeGetTileMatrices(long handle);

  private static native byte[] nativeGetTitle(long handle);

  private static native byte[] nativeGetWellKnownScaleSetId(long handle);

}
