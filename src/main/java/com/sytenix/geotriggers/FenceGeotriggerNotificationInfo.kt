package com.sytenix.geotriggers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement

/**
 * An output notification from a fence geotrigger describing the fence that was entered or exited.
 */
public class FenceGeotriggerNotificationInfo internal constructor(
  internal val coreFenceGeotriggerNotificationInfo: CoreFenceGeotriggerNotificationInfo
) : GeotriggerNotificationInfo(coreFenceGeotriggerNotificationInfo) {

  private var _fenceGeoElement: GeoElement? = null
  /**
   * GeoElement of the fence that caused this notification.
   */
  public val fenceGeoElement: GeoElement
    get() {
      if (_fenceGeoElement == null) {
        // The result is forced non-null and cast. A null conversion throws NullPointerException,
        // and a non-GeoElement throws ClassCastException.
        _fenceGeoElement = coreFenceGeotriggerNotificationInfo.fenceGeoElement.convertToPublic<GeoElement?>()!! as GeoElement
      }
      // This is read only after the block above fills the field, so the !! holds unless the
      // conversion returned null.
      return _fenceGeoElement!!
    }

  private var _fenceGeometry: Geometry? = null
  /**
   * Geometry of the fence that caused this notification.
   */
  public val fenceGeometry: Geometry
    get() {
      if (_fenceGeometry == null) {
        // The geometry is converted once from the core notification and cached for later reads.
        _fenceGeometry = Geometry.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceGeometry)
      }
      // The !! throws NullPointerException if the conversion produced null.
      return _fenceGeometry!!
    }

  /**
   * ID of the fence that caused this notification.
   */
  public val fenceId: String
    get() = coreFenceGeotriggerNotificationInfo.fenceId

  /**
   * The type of fence notification (entered or exited).
   */
  public val fenceNotificationType: FenceNotificationType
    get() = FenceNotificationType.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceNotificationType)

  internal object Factory : WrappingFactory<
    CoreFenceGeotriggerNotificationInfo,
    FenceGeotriggerNotificationInfo
    >(creator = ::FenceGeotriggerNotificationInfo)
}
