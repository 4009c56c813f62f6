package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.Polygon
import com.sytenix.internal.jni.CorePolygonBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Used to represent elements in a network that prevent traversal on or along polygon
 * geometries, such as areas that are closed for maintenance.
 */
public class PolygonBarrier internal constructor(
  internal val corePolygonBarrier: CorePolygonBarrier
) {
  /**
   * Represents a barrier that prevents traversal on or along polygon geometries, such
   * as areas that are closed for maintenance.
   *
   * @param polygon the polygon representing the barrier
   */
  public constructor(
    polygon: Polygon
  ) : this(CorePolygonBarrier(polygon.corePolygon))

  /**
   * The ID that matches the barrier input to a feature ID in the network dataset.
   */
  public var barrierId: Int
    get() = corePolygonBarrier.barrierId
    set(value) { corePolygonBarrier.barrierId = value }

  /**
   * The geometry of the barrier.
   */
  private var _geometry: Polygon? = null
  /**
   * Reads return a cached wrapper, so repeated reads share one Polygon instance instead of
   * converting the core geometry each time.
   */
  public var geometry: Polygon?
    get() {
      // A null conversion result is not cached, so a later read converts again and may then yield
      // a geometry.
      if (_geometry == null) { _geometry = Polygon.Factory.convertToPublic(corePolygonBarrier.geometry) }
      return _geometry
    }
    set(value) {
      // The cache is updated together with the core, so the next read returns the very object
      // passed in, and null clears both.
      _geometry = value
      corePolygonBarrier.geometry = value?.corePolygon
    }

  /**
   * The name of the barrier.
   */
  public var name: String
    get() = corePolygonBarrier.name
    set(value) { corePolygonBarrier.name = value }

  /**
   * The type of the barrier.
   */
  public var type:BarrierType
    get() = BarrierType.Factory.convertToPublic(corePolygonBarrier.type)
    set(value) { corePolygonBarrier.type = value.coreBarrierType }

  /**
   * Gets the scale factor for a cost.
   *
   * @param attributeName the attribute name for the scale factor
   */
  public fun getScaleFactorForCost(attributeName: String): Double =
    corePolygonBarrier.getScaleFactorForCost(attributeName)

  /**
   * Sets the scale factor for a cost.
   *
   * @param attributeName the attribute name for the scale factor
   * @param scaleFactor the scale factor
   */
  public fun setScaleFactorForCost(attributeName: String, scaleFactor: Double) {
    corePolygonBarrier.setScaleFactorForCost(attributeName, scaleFactor)
  }

  /**
   * Creates a clone of this polygon barrier.
   */
  public fun clone(): PolygonBarrier = Factory.convertToPublic(corePolygonBarrier.clone())!!

  /**
   * The factory for this class.
   */
  internal object Factory :
    WrappingFactory<CorePolygonBarrier, PolygonBarrier>(::PolygonBarrier)
}
