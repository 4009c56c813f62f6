package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CorePolylineBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents elements in a network that affect traversal along polyline geometries,
 * such as roads that are closed for maintenance.
 */
public class PolylineBarrier internal constructor(
  internal val corePolylineBarrier: CorePolylineBarrier
) {
  /**
   * Represents elements in a network that affect traversal along polyline geometries,
   * such as roads that are closed for maintenance.
   *
   * @param polyline the polyline representing the barrier
   */
  public constructor(
    polyline: Polyline
  ) : this(CorePolylineBarrier(polyline.corePolyline))

  /**
   * The ID that matches the barrier input to a feature ID in the network dataset.
   */
  public var barrierId: Int
    get() = corePolylineBarrier.barrierId
    set(value) { corePolylineBarrier.barrierId = value }

  /**
   * The geometry of the barrier.
   */
  private var _geometry: Polyline? = null
  /**
   * Reads return a cached wrapper, so repeated reads share one Polyline instance instead of
   * converting the core geometry each time.
   */
  public var geometry: Polyline?
    get() {
      // A null conversion result is not cached, so a later read converts again and may then yield
      // a geometry.
      if (_geometry == null) { _geometry = Polyline.Factory.convertToPublic(corePolylineBarrier.geometry) }
      return _geometry
    }
    set(value) {
      // The cache is updated together with the core, so the next read returns the very object
      // passed in, and null clears both.
      _geometry = value
      corePolylineBarrier.geometry = value?.corePolyline
    }

  /**
   * The name of the barrier.
   */
  public var name: String
    get() = corePolylineBarrier.name
    set(value) { corePolylineBarrier.name = value }

  /**
   * The type of the barrier.
   */
  public var type:BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolylineBarrier.type)
    set(value) { corePolylineBarrier.type = value.coreBarrierType }

  /**
   * Gets the scale factor for a cost.
   *
   * @param attributeName the attribute name for the scale factor
   */
  public fun getScaleFactorForCost(attributeName: String): Double =
    corePolylineBarrier.getScaleFactorForCost(attributeName)

  /**
   * Sets the scale factor for a cost.
   *
   * @param attributeName the attribute name for the scale factor
   * @param scaleFactor the scale factor
   */
  public fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) {
    corePolylineBarrier.setScaleFactorForCost(attributeName, scaleFactor)
  }

  /**
   * Creates a clone of this polyline barrier.
   */
  public fun clone(): PolylineBarrier = Factory.convertToPublic(corePolylineBarrier.clone())!!

  /**
   * The factory for this class.
   */
  internal object Factory :
    WrappingFactory<CorePolylineBarrier, PolylineBarrier>(::PolylineBarrier)
}
