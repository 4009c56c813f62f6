package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DirectionEvent class contains information about events that may occur on the route to
 * impact the estimated arrival time. The maneuver event types are given by the
 * DirectionEventType.
 * The property geometry (DirectionEvent.getGeometry) gives the point on the geometry of the
 * DirectionManeuver (DirectionManeuver.getGeometry) where the event occurs. Its value is equal
 * to null if the position of the event is undetermined. The estimated arrival time shift, due to the event,
 * is given by the property DirectionEvent.getEstimatedArrivalTimeShift.
 */
public class CoreDirectionEvent implements Closeable {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDirectionEvent() {
  }

  /**
   * Create a CoreDirectionEvent from a handle.
   */
  public static CoreDirectionEvent createCoreDirectionEventFromHandle(long handle) {
    CoreDirectionEvent out = null;
    // A zero handle yields null, so callers must null-check the result.
    if( handle != 0) {
      out = new CoreDirectionEvent();
      // The protected constructor sets no handle, but any handle present is destroyed before the
      // wrapper adopts the given one.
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
   * Indicates the estimated arrival time at the location of the direction event.
   */
  public CoreDateTime getEstimatedArrivalTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEstimatedArrivalTime(getHandle()));
  }

  /**
   * Indicates the change in estimated arrival time, in seconds, due to the direction event.
   */
  public double getEstimatedArrivalTimeShift() {
    // The value is in seconds.
    return nativeGetEstimatedArrivalTimeShift(getHandle());
  }

  /**
   * Provides a collection of messages associated with
   * this direction event in the language requested for this directions task.
   */
  public CoreArray getEventMessages() {
    return CoreArray.createFromHandle(nativeGetEventMessages(getHandle()));
  }

  /**
   * Indicates the event text describing the event.
   */
  public String getEventText() {
    byte[] resultBytes = nativeGetEventText(getHandle());
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Indicates the geometry of the portion of the direction maneuver
   * where the event occurs. Returns null if the position of the event on
   * the maneuver is undetermined.
   */
  public CorePoint getGeometry() {
    return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreDirectionEvent.\n" + e.getMessage());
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
    // Only the first caller to flip the flag gets to destroy the native object; later and
    // concurrent calls do nothing.
    if(mDisposed.compareAndSet(false, true))
    {
      if( getHandle()  != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal the handle is zero, so getters called later pass 0 to the native side.
      mHandle = 0;
    }
  }

  /**
   * Destroy/free native resources.
   */
  protected static native void nativeDestroy( long handle);

  /**
   * Indicates the estimated arrival time at the location of the direction event.
   */
  private static native long nativeGetEstimatedArrivalTime( long handle);

  /**
   * Indicates the change in estimated arrival time, in seconds, due to the direction event.
   */
  private static native double nativeGetEstimatedArrivalTimeShift( long handle);

  /**
   * Provides a collection of messages associated with
   * this direction event in the language requested for this directions task.
   */
  private static native long nativeGetEventMessages( long handle);

  /**
   * Indicates the event text describing the event.
   */
  private static native byte[] nativeGetEventText( long handle);

  /**
   * Indicates the geometry of the portion of the direction maneuver
   * where the event occurs. Returns null if the position of the event on
   * the maneuver is undetermined.
   */
  private static native long nativeGetGeometry( long handle);

}
