/*
 * Base wrapper for native contingent values. createFromHandle reads the native object type and
 * passes the handle to the factory of the matching subclass (any, coded, null or range value),
 * while createCoreContingentValueFromHandle wraps it as the base type. The wrapper caches its
 * native instance id on first request and frees its handle once through close, dispose or the
 * finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingentValue implements Closeable, CoreInstanceId {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  /**
   * Null until getInstanceId first runs; volatile so that a stored id is seen by other threads.
   */
  private volatile Long mInstanceId;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected CoreContingentValue() {
  }

  public static CoreContingentValue createFromHandle(long handle) {
    CoreContingentValue result = null;
    if (handle != 0) {
      // Example: a handle whose type maps to CONTINGENTRANGEVALUE becomes a
      // CoreContingentRangeValue, and any type not listed throws UnsupportedOperationException.
      // Handle 0 returns null without the type being queried.
      CoreContingentValueType toCreate = CoreContingentValueType.fromValue(nativeGetObjectType(handle));
      switch (toCreate) {
        case CONTINGENTANYVALUE:
          result = CoreContingentAnyValue.createCoreContingentAnyValueFromHandle(handle);
          break;
        case CONTINGENTCODEDVALUE:
          result = CoreContingentCodedValue.createCoreContingentCodedValueFromHandle(handle);
          break;
        case CONTINGENTNULLVALUE:
          result = CoreContingentNullValue.createCoreContingentNullValueFromHandle(handle);
          break;
        case CONTINGENTRANGEVALUE:
          result = CoreContingentRangeValue.createCoreContingentRangeValueFromHandle(handle);
          break;
        default:
          throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + toCreate.toString());
      }
    }
    return result;
  }

  /**
   * No type query is made here, so the wrapper offers only the base methods whatever the native
   * kind.
   */
  public static CoreContingentValue createCoreContingentValueFromHandle(long handle) {
    CoreContingentValue result = null;
    if (handle != 0) {
      result = new CoreContingentValue();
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
  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      // The id is fetched once per wrapper; a race may fetch it twice, but both fetches read the
      // same handle.
      mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
    }
    return mInstanceId;
  }
  
  protected static native void nativeDestroy(long nativeHandle);
  private static native long nativeGetInstanceId(long nativeHandle);
  private static native int nativeGetObjectType(long nativeHandle);

  public CoreContingentValueType getObjectType() {
    return CoreContingentValueType.fromValue(nativeGetObjectType(this.getHandle()));
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreContingentValue.\n" + ex.getMessage());
      ex.printStackTrace();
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
    if (mDisposed.compareAndSet(false,true)) {
      if (getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      mHandle = 0;
    }
  }

}
