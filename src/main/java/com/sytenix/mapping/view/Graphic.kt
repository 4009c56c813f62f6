package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphic
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.symbology.Symbol

/**
 * A graphic (sometimes referred to as a "feature") consists of a [geometry] for defining where
 * the graphic should be located on a map view, and a [symbol] for defining how the graphic should
 * look. An optional [attributes] object can be used for storing additional data about the graphic,
 * which is not displayed itself but can be accessed by your application when the user interacts
 * with the graphic.
 *
 * @property geometry The geometry, which determines its spatial position that then
 * defines where the graphic is located in a view.
 * @property symbol The symbol that defines how the graphic appears in a map view.
 * @property attributes The attributes that are attached to the graphic. These attributes can be
 * used to store additional information about a graphic.
 * @property graphicsOverlay Represents the [GraphicsOverlay] that the [Graphic] belongs to.
 * @property isVisible Whether the graphic is visible or not in its [GraphicsOverlay].
 * @property isSelected Whether the graphic is selected or not.
 * Used in MapView or SceneView to show that the user is manipulating the graphic.
 */
public class Graphic internal constructor(
  internal val coreGraphic: CoreGraphic,
  addToCache: Boolean
) : GeoElement {

  /**
   * Registers this wrapper against coreGraphic in the Factory cache. Both public constructors pass
   * true, so every graphic built from Kotlin is cached.
   */
  init {
    if (addToCache) {
      Factory.cache(coreGraphic, this)
    }
  }

  // backing field for graphic attributes
  private lateinit var _attributes: MutableDictionaryImpl<String, Any>

  /**
   * Converted from the core dictionary on first read only. Later reads return the same map
   * instance, so edits made through it keep applying to that one dictionary.
   */
  override val attributes: MutableMap<String, Any>
    get() {
      if (!::_attributes.isInitialized) {
        _attributes = coreGraphic.attributes.convertToPublic()
      }
      return _attributes
    }

  // backing property for graphic geometry
  private var _geometry: Geometry? = null

  /**
   * The getter caches the converted geometry. If the core geometry is null, nothing is cached and
   * the conversion is repeated on each read.
   */
  override var geometry: Geometry?
    get() = _geometry
        ?: Geometry.Factory.convertToPublic(coreGraphic.geometry).also { _geometry = it }
    set(value) {
      // The cache and the core are updated together so the getter returns the caller's instance,
      // not a fresh conversion.
      _geometry = value
      coreGraphic.geometry = value?.coreGeometry
    }

  // backing property for graphic symbol
  private var _symbol: Symbol? = null

  /**
   * Same caching scheme as geometry. The setter writes both the cache and coreGraphic.symbol so
   * they stay in step.
   */
  public var symbol: Symbol?
    get() = _symbol
        ?: Symbol.Factory.convertToPublic(coreGraphic.symbol).also { _symbol = it }
    set(value) {
      _symbol = value
      coreGraphic.symbol = value?.coreSymbol
    }

  /**
   * Not cached: each read converts coreGraphic.graphicsOverlay again.
   */
  public val graphicsOverlay: GraphicsOverlay?
    get() = GraphicsOverlay.Factory.convertToPublic(coreGraphic.graphicsOverlay)

  public var isSelected: Boolean
    get() = coreGraphic.isSelected
    set(value) {
      coreGraphic.isSelected = value
    }

  public var isVisible: Boolean
    get() = coreGraphic.isVisible
    set(value) {
      coreGraphic.isVisible = value
    }

  public var zIndex: Int
    get() = coreGraphic.zIndex
    set(value) {
      coreGraphic.zIndex = value
    }

  public constructor(
    geometry: Geometry? = null,
    attributes: Map<String, Any?> = emptyMap(),
    symbol: Symbol? = null
  ) : this(
    CoreGraphic(
      geometry?.coreGeometry,
      attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
      symbol?.coreSymbol
    ),
    true
  ) {
    // Keeps the caller's Symbol instance so the getter returns it instead of converting
    // coreGraphic.symbol.
    _symbol = symbol
  }

  public constructor(geometry: Geometry?, symbol: Symbol?) :
      this(CoreGraphic(geometry?.coreGeometry, symbol?.coreSymbol), true) {
    _symbol = symbol
  }

  /**
   * Writes the point straight into coreGraphic and clears _geometry so the getter converts again.
   */
  internal fun setPointGeometry(
    x: Double,
    y: Double,
    z: Double,
    m: Double,
    hasZ: Boolean,
    hasM: Boolean,
    spatialReference: SpatialReference?
  ) {
    coreGraphic.setPointGeometry(
      x,
      y,
      z,
      m,
      hasZ,
      hasM,
      spatialReference?.coreSpatialReference
    )
    _geometry = null
  }

  /**
   * Static functions for [Graphic].
   */
  internal object Factory :
    WrapperCachingFactory<CoreGraphic, Graphic>(::Graphic)
}
