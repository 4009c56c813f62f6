package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSimpleMarkerSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Draws a point graphic as a geometric shape. A point is represented by a circle, a square, and
 * another regular polygon. You can also include an outline and set the size, color, and angle of the symbol.
 */
public class SimpleMarkerSymbol(@get:JvmSynthetic internal val coreSimpleMarkerSymbol: CoreSimpleMarkerSymbol, addToCache: Boolean) : MarkerSymbol(
  coreSimpleMarkerSymbol
) {
  /**
   * Only when addToCache is true is this wrapper registered in Factory's cache under its core
   * symbol. The public constructor always passes true. Factory's creation lambda passes its own
   * flag through.
   */
  init {
    if (addToCache) {
      Factory.cache(coreSimpleMarkerSymbol, this)
    }
  }

  /**
   * Initializes the simple marker symbol with the specified style, color, and size.
   */
  public constructor(
    style: SimpleMarkerSymbolStyle = SimpleMarkerSymbolStyle.Circle,
    color: Color = Color.white,
    size: Float = 8.0f,
  ) : this(
    CoreSimpleMarkerSymbol(
      style.coreSimpleMarkerSymbolStyle,
      color.coreColor,
      size
    ),
    true
  )

  /**
   * The color of the marker. The default color value is Color.white.
   */
  public var color: Color
    get() {
      val coreColor = coreSimpleMarkerSymbol.color
      return Color.Factory.convertToPublic(coreColor)!!
    }
    set(value) {
      coreSimpleMarkerSymbol.color = value.coreColor
    }

  /**
   * Holds the outline wrapper, so repeated reads return the same SimpleLineSymbol instead of
   * converting the core outline each time.
   */
  private var _outline: SimpleLineSymbol? = null

  /**
   * The outline around the SimpleMarkerSymbol. If null, no outline is displayed.
   */
  public var outline: SimpleLineSymbol?
    get() {
      // A null conversion result is not stored, so while there is no outline the core is queried
      // on every read.
      return _outline ?: run {
        val coreOutline = coreSimpleMarkerSymbol.outline
        return SimpleLineSymbol.Factory.convertToPublic(coreOutline).also {
          _outline = it
        }
      }
    }
    set(value) {
      // Cache the outline
      _outline = value
      coreSimpleMarkerSymbol.outline = value?.coreSimpleLineSymbol
    }

  public var size: Float
    get() {
      return coreSimpleMarkerSymbol.size
    }
    set(value) {
      coreSimpleMarkerSymbol.size = value
    }

  /**
   * The shape to use for the SimpleMarkerSymbol. By default, the shape is set to Circle.
   */
  public var style: SimpleMarkerSymbolStyle
    get() {
      val coreStyle = coreSimpleMarkerSymbol.style
      return SimpleMarkerSymbolStyle.Factory.convertToPublic(coreStyle)
    }
    set(value) {
      coreSimpleMarkerSymbol.style = value.coreSimpleMarkerSymbolStyle
    }

  public object Factory : WrapperCachingFactory<CoreSimpleMarkerSymbol, SimpleMarkerSymbol>({ coreSimpleMarkerSymbol, addToCache ->
    SimpleMarkerSymbol(coreSimpleMarkerSymbol, addToCache)
  })

  /**
   * Equality depends only on the wrapped core objects, so two wrappers around equal core symbols
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other is SimpleMarkerSymbol) {
      return coreSimpleMarkerSymbol == other.coreSimpleMarkerSymbol
    } else {
      return false
    }
  }

  public fun toMultilayerSymbol(): MultilayerPointSymbol {
    val coreMultilayerSymbol = coreSimpleMarkerSymbol.toMultilayerSymbol()
    return MultilayerPointSymbol.Factory.convertToPublic(coreMultilayerSymbol)!!
  }

  override fun clone(): SimpleMarkerSymbol {
    // The core clone comes back as a broader type and is cast to CoreSimpleMarkerSymbol before
    // Factory wraps it.
    val coreSymbol = coreSimpleMarkerSymbol.clone() as CoreSimpleMarkerSymbol
    return Factory.convertToPublic(coreSymbol)!!
  }
}
