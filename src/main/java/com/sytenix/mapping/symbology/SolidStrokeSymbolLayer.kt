package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A layer defined only by a color. This is a layer that can
 * be used within the context of a feature or renderer. It must have a parent
 * symbol that defines the output geometry type (i.e. a PolygonSymbol).
 */
public class SolidStrokeSymbolLayer(@get:JvmSynthetic internal val coreSolidStrokeSymbolLayer: CoreSolidStrokeSymbolLayer) : StrokeSymbolLayer(
  coreSolidStrokeSymbolLayer
) {
  /**
   * Initializes the solid stroke symbol layer with the specified [width], [color],
   * [geometricEffects] and [lineStyle3D].
   */
  public constructor(
    width: Double = 5.333333492279053,
    color: Color = Color.black,
    geometricEffects: Iterable<GeometricEffect> = mutableListOf(),
    lineStyle3D: StrokeSymbolLayerLineStyle3D = StrokeSymbolLayerLineStyle3D.Strip,
  ) : this(
    CoreSolidStrokeSymbolLayer(
      width,
      color.coreColor,
      createCoreVector(
        geometricEffects,
        CoreElementType.GEOMETRICEFFECT
      ),
      lineStyle3D.coreStrokeSymbolLayerLineStyle3D
    )
  )

  public var color: Color
    get() {
      val coreColor = coreSolidStrokeSymbolLayer.color
      return Color.Factory.convertToPublic(coreColor)!!
    }
    set(value) {
      coreSolidStrokeSymbolLayer.color = value.coreColor
    }

  private lateinit var _geometricEffects: MutableListImpl<GeometricEffect>

  /**
   * The geometric effects that are applied to the stroke.
   */
  public val geometricEffects: MutableList<GeometricEffect>
    get() {
      // The public list is built from the core collection on first access and then reused, so
      // every read returns the same MutableList. The property has no setter, so effects are
      // changed by editing this list.
      return if (::_geometricEffects.isInitialized) {
        _geometricEffects
      } else {
        // This reads from the core layer, not from the Iterable given to the constructor. That
        // Iterable was only used once, to build the core vector.
        val coreGeometricEffects = coreSolidStrokeSymbolLayer.geometricEffects
        _geometricEffects = convertToPublic(coreGeometricEffects)
        _geometricEffects
      }
    }

  public object Factory : WrappingFactory<CoreSolidStrokeSymbolLayer, SolidStrokeSymbolLayer>({ coreSolidStrokeSymbolLayer ->
    SolidStrokeSymbolLayer(coreSolidStrokeSymbolLayer)
  })

  override fun clone(): SolidStrokeSymbolLayer {
    // The core clone is cast to CoreSymbolLayer and then to CoreSolidStrokeSymbolLayer. Either
    // cast throws ClassCastException on a mismatch.
    val coreSymbolLayer = coreSolidStrokeSymbolLayer.clone() as CoreSymbolLayer
    val coreSolidStrokeSymbolLayer = coreSymbolLayer as CoreSolidStrokeSymbolLayer
    return Factory.convertToPublic(coreSolidStrokeSymbolLayer)!!
  }
}
