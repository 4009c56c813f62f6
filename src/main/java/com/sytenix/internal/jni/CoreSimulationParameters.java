/*
 * Owns a native simulation-parameters object that holds a start time, horizontal and vertical
 * accuracy, and velocity, through a long handle. Loading the class first runs environment
 * initialization. Each property is a direct native get or set on that handle. Release goes through
 * close(), dispose() or the finalizer, and each funnels into disposeInner. There an atomic flag
 * lets only the first caller destroy the handle before it is set to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSimulationParameters implements Closeable {

  // Internal static block to ensure initialization
  static
  {
    // Runs once when the class is initialized, before any of its static or native methods can run.
    ArcGISEnvironment.initialize();
  }

  // Members
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * The owned native handle. After disposeInner resets it to 0, getters and setters pass 0 to
   * native code.
   */
  protected long mHandle;

  // Static functions to convert from Handle
  public static CoreSimulationParameters createCoreSimulationParametersFromHandle(long handle) {
    CoreSimulationParameters object = null;
    if (handle != 0) {
      object = new CoreSimulationParameters();
      // The no-argument constructor's own native object is freed before adoption. The adopted
      // handle is then owned by this wrapper and destroyed on dispose or finalization.
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
    }

    return object;
  }

  // Constructors
  public CoreSimulationParameters() {
    mHandle = nativeCreate();
  }

  public CoreSimulationParameters(
      CoreDateTime startTime,
      double horizontalAccuracy,
      double verticalAccuracy,
      double velocity) {

    // A null startTime is sent as handle 0; the three doubles are passed unchanged.
    mHandle = nativeCreateWithArguments(
        startTime != null ? startTime.getHandle() : 0,
        horizontalAccuracy,
        verticalAccuracy,
        velocity
    );
  }

  // Properties
  public long getHandle() { return mHandle; }

  public double getHorizontalAccuracy() {
    double accuracy = nativeGetHorizontalAccuracy(getHandle());
    return accuracy;
  }
  public void setHorizontalAccuracy(double horizontalAccuracy) {
    nativeSetHorizontalAccuracy(getHandle(), horizontalAccuracy);
  }

  public CoreDateTime getStartTime() {
    // Wraps the returned native date-time handle through CoreDateTime's factory.
    CoreDateTime time = CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
    return time;
  }
  public void setStartTime(CoreDateTime startTime) {
    nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
  }

  public double getVelocity() {
    double speed = nativeGetVelocity(getHandle());
    return speed;
  }
  public void setVelocity(double velocity) {
    nativeSetVelocity(getHandle(), velocity);
  }

  public double getVerticalAccuracy() {
    double accuracy = nativeGetVerticalAccuracy(getHandle());
    return accuracy;
  }
  public void setVerticalAccuracy(double verticalAccuracy) {
    nativeSetVerticalAccuracy(getHandle(), verticalAccuracy);
  }

  // Native functions
  protected static native void nativeDestroy(long handle);
  private static native long nativeCreate();
  private static native long nativeCreateWithArguments(long startTime, double horizontalAccuracy, double verticalAccuracy, double velocity);
  private static native double nativeGetHorizontalAccuracy(long handle);
  private static native void nativeSetHorizontalAccuracy(long handle, double horizontalAccuracy);
  private static native long nativeGetStartTime(long handle);
  private static native void nativeSetStartTime(long handle, long startTime);
  private static native double nativeGetVelocity(long handle);
  private static native void nativeSetVelocity(long handle, double velocity);
  private static native double nativeGetVerticalAccuracy(long handle);
  private static native void nativeSetVerticalAccuracy(long handle, double verticalAccuracy);

  @Override
  protected void finalize() throws Throwable {
    // Exceptions from disposal are printed rather than rethrown, so super.finalize() in the
    // finally block still runs.
    try {
      disposeInner();
    }
    catch(Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreSimulationParameters.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  // Closeable
  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller past, even across threads. For example, close()
    // followed later by finalization destroys the handle once; the second call sees true and does
    // nothing.
    if (mDisposed.compareAndSet(false, true)) {
      // Dispose the native object
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Reset after destroy, so later calls pass 0 instead of a freed handle.
      mHandle = 0;
    }
  }
}
