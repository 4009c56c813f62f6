package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWifiReading implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  static {
    ArcGISEnvironment.initialize();
  }

  protected CoreWifiReading() {
  }

  /**
  * Instantiates Wi-FI reading information
  * <br>
  * A Wi-FI reading includes the basic information on the access point: BSSID and RSSI.
  * <br>
  * @param bSSID Basic service set identifier of the access point.
  * @param rSSI Received signal strength indicator (dBm)
  */
  public CoreWifiReading(long bSSID, int rSSI) {
    // bSSID is the access point identifier held in a long. rSSI is the signal strength in dBm.
    // Both are passed unchanged to native code.
    mHandle = nativeCreateWithParameters(bSSID, rSSI);
  }

  /**
   * A zero handle yields null. Otherwise the wrapper adopts the handle and destroys it on dispose.
   */
  public static CoreWifiReading createCoreWifiReadingFromHandle(long handle) {
    CoreWifiReading result = null;
    if (handle != 0) {
      result = new CoreWifiReading();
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

  /**
  * Basic service set identifier of the access point.
  * <br>
  * @return Basic service set identifier
  */
  public long getBSSID() {
    return nativeGetBSSID(getHandle());
  }

  /**
  * Received signal strength indicator (dBm)
  * <br>
  * Indicates the power present in a received access point signal.
  * <br>
  * @return Received signal strength indicator (dBm)
  */
  public int getRSSI() {
    return nativeGetRSSI(getHandle());
  }

  @Override
  protected void finalize() throws Throwable {
    try {
      // Exceptions are logged, not rethrown, so super.finalize always runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreWifiReading.\n"+e.getMessage());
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
    // compareAndSet keeps nativeDestroy to a single call across close, dispose and finalization.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Cleared so that later getters pass 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }

  private static native long nativeCreateWithParameters(long bSSID, int rSSI);

  protected static native void nativeDestroy(long handle);

  private static native long nativeGetBSSID(long handle);

  private static native int nativeGetRSSI(long handle);

}
