package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.jni.CoreSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A layer defined only by a color that fills the area of the parent symbol's
 * geometry.
 */
public class SolidFillSymbolLayer(@get:JvmSynthetic internal val coreSolidFillSymbolLayer: CoreSolidFillSymbolLayer) : FillSymbolLayer(
  coreSolidFillSymbolLayer
) {
  /**
   * Initializes a solid fill symbol layer with the specified [color].
   */
  public constructor(color: Color = Color.black) : this(CoreSolidFillSymbolLayer(color.coreColor))

  public var color: Color
    get() {
      val coreColor = coreSolidFillSymbolLayer.color
      // The `!!` asserts that the core color always converts. A null conversion would throw
      // NullPointerException here.
      return Color.Factory.convertToPublic(coreColor)!!
    }
    set(value) {
      coreSolidFillSymbolLayer.color = value.coreColor
    }

  /**
   * Unlike the symbol and renderer above, this factory takes no addToCache flag. Neither
   * constructor registers the new layer anywhere.
   */
  public object Factory : WrappingFactory<CoreSolidFillSymbolLayer, SolidFillSymbolLayer>({ coreSolidFillSymbolLayer ->
    SolidFillSymbolLayer(coreSolidFillSymbolLayer)
  })

  /**
   * If the cloned core layer is not a CoreSolidFillSymbolLayer, the cast throws
   * ClassCastException.
   */
  override fun clone(): SolidFillSymbolLayer {
    val coreSymbolLayer = coreSolidFillSymbolLayer.clone() as CoreSymbolLayer
    val coreSolidFillSymbolLayer = coreSymbolLayer as CoreSolidFillSymbolLayer
    return Factory.convertToPublic(coreSolidFillSymbolLayer)!!
  }
}
