package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DirectionManeuver class contains a collection of segments and maneuver events that correspond to
 * a maneuver instruction that would display along the route from its start point to its end point.
 * Use the maneuver geometry (DirectionManeuver.getGeometry) to highlight its path along the route.
 */
public class CoreDirectionManeuver implements Closeable {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDirectionManeuver() {
  }

  /**
   * Create a CoreDirectionManeuver from a handle.
   */
  public static CoreDirectionManeuver createCoreDirectionManeuverFromHandle(long handle) {
    CoreDirectionManeuver out = null;
    // A zero handle yields null.
    if( handle != 0) {
      out = new CoreDirectionManeuver();
      // The protected constructor sets no handle, but any handle present is destroyed before the
      // given one is adopted.
      if( out.mHandle != 0) {
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Makes sure the native object is destroyed at most once, even if close, dispose and the
   * finalizer all run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Zero means there is no native object, either because none was adopted or because the wrapper
   * has been disposed.
   */
  protected long mHandle;

  /**
   * Get the handle.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Provides a collection of (navigation) events that may impact the estimated
   * arrival time over the course of the maneuver.
   */
  public CoreArray getDirectionEvents() {
    // Each element is expected to wrap a direction event native object.
    return CoreArray.createFromHandle(nativeGetDirectionEvents(getHandle()));
  }

  /**
   * Indicates the text that describes this direction maneuver in the language
   * requested for this directions task.
   */
  public String getDirectionText() {
    byte[] resultBytes = nativeGetDirectionText(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Indicates the estimated duration, in seconds, of the maneuver.
   */
  public double getDuration() {
    // The value is in seconds.
    return nativeGetDuration(getHandle());
  }

  /**
   * Indicates the estimated time of arrival at the end of the maneuver.
   */
  public CoreDateTime getEstimatedArrivalTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEstimatedArrivalTime(getHandle()));
  }

  /**
   * Indicates the change in estimated arrival time, in seconds, due to this maneuver.
   */
  public double getEstimatedArrivalTimeShift() {
    // The value is in seconds, the same unit as getDuration.
    return nativeGetEstimatedArrivalTimeShift(getHandle());
  }

  /**
   * Indicates the starting level for maneuvers on indoor routes.
   */
  public int getFromLevel() {
    // The value is the raw native int, with no conversion on the Java side.
    return nativeGetFromLevel(getHandle());
  }

  /**
   * Returns the Geometry indicating the geometric trail of this maneuver if the Task
   * was configured to return a route result geometry.
   * Returns a multipart polyline.
   */
  public CoreGeometry getGeometry() {
    // The geometry wrapper is chosen by CoreGeometry.createFromHandle from the native handle.
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  /**
   * Indicates the length of the maneuver in meters. Returns 0.0 if the maneuver is just a message.
   */
  public double getLength() {
    // The value is in meters; 0.0 marks a maneuver that is only a message.
    return nativeGetLength(getHandle());
  }

  /**
   * Provides a collection of generic messages about this maneuver to the user regarding
   * conditions (road, weather, etc.) impacting the route in the language requested
   * for this directions task.
   */
  public CoreArray getManeuverMessages() {
    return CoreArray.createFromHandle(nativeGetManeuverMessages(getHandle()));
  }

  /**
   * Indicates the DirectionManeuverType describing this maneuver type. For a full list
   * of maneuver types, see DirectionManeuverType.
   */
  public CoreDirectionManeuverType getManeuverType() {
    // The native int is mapped back through fromValue, so the enum and the native values must stay
    // in step.
    return CoreDirectionManeuverType.fromValue(nativeGetManeuverType(getHandle()));
  }

  /**
   * Indicates the ending level for maneuvers on indoor routes.
   */
  public int getToLevel() {
    return nativeGetToLevel(getHandle());
  }

  @Override
  protected void finalize() throws Throwable
  {
    try
    {
      // A failure here is logged and not rethrown, so super.finalize still runs.
      disposeInner();
    }
    catch(Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreDirectionManeuver.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Dispose the object and release native resources.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first caller to flip the flag destroys the native object; close, dispose and
    // finalize may all arrive here.
    if(mDisposed.compareAndSet(false, true))
    {
      if( getHandle()  != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal the handle is zero, so later getters pass 0 to the native side.
      mHandle = 0;
    }
  }

  /**
   * Destroy/free native resources.
   */
  protected static native void nativeDestroy( long handle);

  /**
   * Provides a collection of (navigation) events that may impact the estimated
   * arrival time over the course of the maneuver.
   */
  private static native long nativeGetDirectionEvents( long handle);

  /**
   * Indicates the text that describes this direction maneuver in the language
   * requested for this directions task.
   */
  private static native byte[] nativeGetDirectionText( long handle);

  /**
   * Indicates the estimated duration, in seconds, of the maneuver.
   */
  private static native double nativeGetDuration( long handle);

  /**
   * Indicates the estimated time of arrival at the end of the maneuver.
   */
  private static native long nativeGetEstimatedArrivalTime( long handle);

  /**
   * Indicates the change in estimated arrival time, in seconds, due to this maneuver.
   */
  private static native double nativeGetEstimatedArrivalTimeShift( long handle);

  /**
   * Indicates the starting level for maneuvers on indoor routes.
   */
  private static native int nativeGetFromLevel( long handle);

  /**
   * Returns the Geometry indicating the geometric trail of this maneuver if the Task
   * was configured to return a route result geometry.
   * Returns a multipart polyline.
   */
  private static native long nativeGetGeometry( long handle);

  /**
   * Indicates the length of the maneuver in meters. Returns 0.0 if the maneuver is just a message.
   */
  private static native double nativeGetLength( long handle);

  /**
   * Provides a collection of generic messages about this maneuver to the user regarding
   * conditions (road, weather, etc.) impacting the route in the language requested
   * for this directions task.
   */
  private static native long nativeGetManeuverMessages( long handle);

  /**
   * Indicates the DirectionManeuverType describing this maneuver type. For a full list
   * of maneuver types, see DirectionManeuverType.
   */
  private static native int nativeGetManeuverType( long handle);

  /**
   * Indicates the ending level for maneuvers on indoor routes.
   */
  private static native int nativeGetToLevel( long handle);

}
