package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DirectionMessage class belongs to a parent DirectionManeuver.getManeuverMessages
 * or DirectionEvent.getEventMessages resulting for a routing Task.
 * Its value is text (DirectionMessage.getText) about a generic maneuver
 * (such as highway driving or transfer by bus) or an event (such as congestion,
 * bad weather, or accident) on a given maneuver.
 */
public class CoreDirectionMessage implements Closeable {
  static {
    // Runs once when the class is loaded, ahead of any native call made by this class.
    ArcGISEnvironment.initialize();
  }

  protected CoreDirectionMessage() {
  }

  /**
   * Create a CoreDirectionMessage from a handle.
   */
  public static CoreDirectionMessage createCoreDirectionMessageFromHandle(long handle) {
    CoreDirectionMessage out = null;
    // A zero handle yields null.
    if( handle != 0) {
      out = new CoreDirectionMessage();
      // Any handle already present is destroyed before the given one is adopted, so only one
      // native object is owned.
      if( out.mHandle != 0) {
        out.nativeDestroy(out.mHandle);
      }
      out.mHandle = handle;
    }
    return out;
  }

  /**
   * Makes sure the native object is destroyed at most once across close, dispose and the
   * finalizer.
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
   * Generic message text about a maneuver to the user regarding
   * conditions impacting the route in the language requested for this directions task.
   */
  public String getText() {
    byte[] resultBytes = nativeGetText(getHandle());
    // UTF-8 bytes are decoded here; a null array gives null and an empty array gives "".
    return resultBytes != null ? new String(resultBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * DirectionMessageType describing this event type. The type enumeration
   * describes the type of situation on the route where this message applies.
   */
  public CoreDirectionMessageType getType() {
    // The native int is mapped through fromValue, so the enum and the native values must stay in
    // step.
    return CoreDirectionMessageType.fromValue(nativeGetType(getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreDirectionMessage.\n" + e.getMessage());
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
    // Only the first caller to flip the flag destroys the native object; the handle is then set to
    // zero.
    if(mDisposed.compareAndSet(false, true))
    {
      if( getHandle()  != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Destroy/free native resources.
   */
  protected static native void nativeDestroy( long handle);

  /**
   * Generic message text about a maneuver to the user regarding
   * conditions impacting the route in the language requested for this directions task.
   */
  private static native byte[] nativeGetText( long handle);

  /**
   * DirectionMessageType describing this event type. The type enumeration
   * describes the type of situation on the route where this message applies.
   */
  private static native int nativeGetType( long handle);

}
