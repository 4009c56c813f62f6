/*
 * A read-only view of a native fence-geotrigger notification, held through the handle inherited
 * from CoreGeotriggerNotificationInfo. Each getter asks native code for one property (the fence
 * geo-element, geometry, id or notification type) and then wraps the handle, decodes the text or
 * maps the int to an enum.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFenceGeotriggerNotificationInfo extends CoreGeotriggerNotificationInfo {

  /**
   * Handle 0 gives null; otherwise the new instance takes the handle into the inherited field and
   * owns it from then on.
   */
  public static CoreFenceGeotriggerNotificationInfo createCoreFenceGeotriggerNotificationInfoFromHandle(long handle) {
    CoreFenceGeotriggerNotificationInfo returnObject = null;
    if (handle != 0) {
        returnObject = new CoreFenceGeotriggerNotificationInfo();
        // Release any handle the new object already holds.
        if (returnObject.mHandle != 0) {
        nativeDestroy(returnObject.mHandle);
        }
        returnObject.mHandle = handle;
    }
    return returnObject;
  }

  private CoreFenceGeotriggerNotificationInfo() {
  }


  public CoreElement getFenceGeoElement() {
    long nativeResult = nativeGetFenceGeoElement(this.getHandle());
    CoreElement returnObject = CoreElement.createCoreElementFromHandle(nativeResult);

    return returnObject;
  }

  public CoreGeometry getFenceGeometry() {
    long nativeResult = nativeGetFenceGeometry(this.getHandle());
    // CoreGeometry.createFromHandle chooses the geometry wrapper from the returned handle.
    CoreGeometry returnObject = CoreGeometry.createFromHandle(nativeResult);

    return returnObject;
  }

  public String getFenceId() {
    byte[] nativeResult = nativeGetFenceId(this.getHandle());
    // The fence id is decoded from UTF-8; a null array stays null.
    String returnObject = nativeResult != null ? new String(nativeResult, StandardCharsets.UTF_8) : null;

    return returnObject;
  }

  public CoreFenceNotificationType getFenceNotificationType() {
    int nativeResult = nativeGetFenceNotificationType(this.getHandle());
    CoreFenceNotificationType returnObject = CoreFenceNotificationType.fromValue(nativeResult);

    return returnObject;
  }

  // Native methods
  private static native long nativeGetFenceGeoElement(long handle);
  private static native long nativeGetFenceGeometry(long handle);
  private static native byte[] nativeGetFenceId(long handle);
  private static native int nativeGetFenceNotificationType(long handle);
}
