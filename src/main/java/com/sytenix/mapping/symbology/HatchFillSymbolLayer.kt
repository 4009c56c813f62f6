package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Hatched fill symbol layer that draws a polygon using hatch pattern.
 *
 */
public class HatchFillSymbolLayer (internal val coreHatchFillSymbolLayer: CoreHatchFillSymbolLayer) : FillSymbolLayer(coreHatchFillSymbolLayer) {
  /**
   * Creates a copy of this HatchFillSymbolLayer object.
   *
   * @return a copy of this HatchFillSymbolLayer object.
   */
  public override fun clone(): HatchFillSymbolLayer =
      (this.coreHatchFillSymbolLayer.clone() as CoreHatchFillSymbolLayer).let {
        // The clone is a new core object, so it gets its own wrapper; the !! relies on the
        // non-null input.
        Factory.convertToPublic(it)!!
      }

  /**
   * By default the hatch is one black solid stroke of width 1.3333334 at angle 0, giving vertical
   * lines.
   */
  public constructor(
    polylineSymbol: MultilayerPolylineSymbol = MultilayerPolylineSymbol(listOf(SolidStrokeSymbolLayer(
        width = 1.3333334,
        color = Color.black
    ))),
    angle: Double = 0.0
  ) : this(coreHatchFillSymbolLayer = CoreHatchFillSymbolLayer(
      polylineSymbol.coreMultilayerPolylineSymbol, angle))

  /**
   * The angle of the hatch lines with respect to vertical. A value of 0 indicates vertically
   * oriented hatch lines. Positive values rotate the lines to the right. A positive 45 degree angle
   * would give a standard backward slash hatch pattern.
   */
  public var angle: Double
    get() = coreHatchFillSymbolLayer.angle
    set(`value`) {
      // Angle is in degrees from vertical; for example 45 gives a backslash pattern.
      coreHatchFillSymbolLayer.angle = value
    }

  /**
   * Holds the wrapper returned by polyline so repeated reads give the same instance instead of
   * wrapping the core symbol again.
   */
  private var _polyline: MultilayerPolylineSymbol? = null

  /**
   * Gets or sets the hatched polyline symbol appearance.
   */
  public var polyline: MultilayerPolylineSymbol
    get() = _polyline ?: MultilayerPolylineSymbol.Factory.convertToPublic(coreHatchFillSymbolLayer.polyline).also { _polyline = it }
    set(`value`) {
      // The cached wrapper and the core symbol are both replaced, so later reads return the symbol
      // just set.
      _polyline = value
      coreHatchFillSymbolLayer.polyline = value.coreMultilayerPolylineSymbol
    }

  /**
   * Distance between 2 consecutive hatched line symbol.
   */
  public var separation: Double
    get() = coreHatchFillSymbolLayer.separation
    set(`value`) {
      coreHatchFillSymbolLayer.separation = value
    }

  public object Factory : WrappingFactory<CoreHatchFillSymbolLayer,
      HatchFillSymbolLayer>(::HatchFillSymbolLayer)
}
