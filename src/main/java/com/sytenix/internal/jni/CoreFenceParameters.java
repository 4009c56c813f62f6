/*
 * Wraps native fence parameters, which carry a buffer distance and come in several native types.
 * createFromHandle reads the native type and passes the handle to the factory of the matching
 * wrapper class. createFromGeoElement builds new parameters from a geo-element and a distance and
 * sends the new handle through the same dispatch. As in the other wrappers, an atomic flag allows
 * one nativeDestroy per instance.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFenceParameters implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  static {
      ArcGISEnvironment.initialize();
  }

  protected CoreFenceParameters() {
  }

  /**
   * For example, a handle whose type maps to GRAPHICFENCEPARAMETERS goes to
   * CoreGraphicFenceParameters.createCoreGraphicFenceParametersFromHandle. A type outside the
   * three cases throws UnsupportedOperationException naming the type. Handle 0 returns null
   * without asking native code for a type.
   */
  public static CoreFenceParameters createFromHandle(long handle) {
    CoreFenceParameters returnObject;
    if (handle != 0) {
      CoreFenceParametersType objectType=CoreFenceParametersType.fromValue(nativeGetObjectType(handle));
      switch(objectType) {
        case FEATUREFENCEPARAMETERS:
          returnObject = CoreFeatureFenceParameters.createCoreFeatureFenceParametersFromHandle(handle);
          break;
        case GRAPHICFENCEPARAMETERS:
          returnObject = CoreGraphicFenceParameters.createCoreGraphicFenceParametersFromHandle(handle);
          break;
        case GRAPHICSOVERLAYFENCEPARAMETERS:
          returnObject = CoreGraphicsOverlayFenceParameters.createCoreGraphicsOverlayFenceParametersFromHandle(handle);
          break;
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
      }
    } else {
       returnObject = null;
    }
    return returnObject;
  }

  /**
   * Unlike createFromHandle, this wraps the handle in the base class without checking its native
   * type.
   */
  public static CoreFenceParameters createCoreFenceParametersFromHandle(long handle) {
    CoreFenceParameters returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFenceParameters();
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

  public double getBufferDistance() {
    double nativeResult = nativeGetBufferDistance(this.getHandle());
    double returnObject = nativeResult;

    return returnObject;
  }

  public CoreFenceParametersType getObjectType() {
    // Reads the same native type value that createFromHandle switches on.
    int nativeResult = nativeGetObjectType(this.getHandle());
    CoreFenceParametersType returnObject = CoreFenceParametersType.fromValue(nativeResult);

    return returnObject;
  }

  public static CoreFenceParameters createFromGeoElement(CoreElement paramFenceGeoelement,
      double paramDistance) {
    // A null geo-element is sent as handle 0. The resulting handle goes through createFromHandle,
    // so the caller receives the wrapper chosen for its native type, or null for 0.
    long nativeResult = nativeCreateFromGeoElement((paramFenceGeoelement != null ? paramFenceGeoelement.getHandle() : 0), paramDistance);
    CoreFenceParameters returnObject = CoreFenceParameters.createFromHandle(nativeResult);

    return returnObject;
  }

  @Override
  protected void finalize() throws Throwable {
  try {
      disposeInner();
  } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreFenceParameters.\n" + ex.getMessage());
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
   * Only the first caller passes the flag check. It destroys a non-zero handle, then sets the
   * field to 0 so getHandle reports no native object.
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
  private static native long nativeCreateFromGeoElement(long paramFenceGeoelementHandle, double paramDistance);
  private static native double nativeGetBufferDistance(long handle);
  private static native int nativeGetObjectType(long handle);
  protected static native void nativeDestroy(long handle);
}
