package com.sytenix.mapping.view

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphicsOverlay
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * A collection of graphics that all share a single spatial reference so that they render on the
 * MapView and SceneView in the correct locations.
 *
 * A graphics overlay can contain an unlimited number of graphics, but only one renderer for setting
 * symbols of graphics. A graphic whose symbol is not explicitly set will be drawn using the
 * overlay's renderer. The GraphicsOverlay may also be associated with a LayerSceneProperties to
 * indicate the surface placement and elevation mode for its graphics.
 *
 * @param coreGraphicsOverlay the core graphics overlay
 */
public class GraphicsOverlay(
  internal val coreGraphicsOverlay: CoreGraphicsOverlay,
  addToCache: Boolean
) : PopupSource by PopupSourceImpl(coreGraphicsOverlay) {

  /**
   * Registers this wrapper against coreGraphicsOverlay in the Factory cache. The secondary
   * constructor always passes true.
   */
  init {
    if (addToCache){
      Factory.cache(coreGraphicsOverlay, this)
    }
  }

  /**
   * Gets the overlay's current data extent.
   */
  public val extent: Envelope?
    get() = Envelope.Factory.convertToPublic(coreGraphicsOverlay.extent)

  /**
   * The collection of [Graphic]s in this graphics overlay.
   */
  public val graphics: MutableList<Graphic>
    get() {
      // Built from the core collection on first access and then reused, so additions and removals
      // on this list keep going to that same collection.
      if (!::_graphics.isInitialized) {
        _graphics = coreGraphicsOverlay.graphics.convertToPublic()
      }
      return _graphics
    }
  private lateinit var _graphics: MutableListImpl<Graphic>

  /**
   * The custom identifier for the graphics overlay.
   */
  public var id: String
    get() = coreGraphicsOverlay.id
    set(value) {
      coreGraphicsOverlay.id = value
    }

  /**
   * A Boolean value indicating whether the overlay is visible.
   */
  public var isVisible: Boolean
    get() = coreGraphicsOverlay.isVisible
    set(value) {
      coreGraphicsOverlay.isVisible = value
    }

  /**
   * The label definitions for this graphics overlay.
   *
   */
  public val labelDefinitions: MutableList<LabelDefinition>
    get() {
      // Same lazy, reused wrapper as graphics, over the core label definitions.
      if (!::_labelDefinitions.isInitialized) {
        _labelDefinitions = coreGraphicsOverlay.labelDefinitions.convertToPublic()
      }
      return _labelDefinitions
    }
  private lateinit var _labelDefinitions: MutableListImpl<LabelDefinition>

  /**
   * Determines whether labeling is enabled or not. [LabelDefinition]s must be set to be able
   * to enable labels.
   *
   */
  public var labelsEnabled: Boolean
    get() = coreGraphicsOverlay.labelsEnabled
    set(value) {
      coreGraphicsOverlay.labelsEnabled = value
    }

  /**
   * The maximum scale on which the overlay is fully opaque.
   */
  // A core value of 0 or NaN means no maximum scale
  public var maxScale: Double?
    get() = if (coreGraphicsOverlay.maxScale.lte(0.0) || coreGraphicsOverlay.maxScale.isNaN()) null
    else coreGraphicsOverlay.maxScale
    set(value) {
      // Null, NaN and negative values are stored as 0.0, which the getter reads back as null. For
      // example, setting -5.0 or 0.0 reads back null, while setting 1500.0 reads back 1500.0.
      coreGraphicsOverlay.maxScale = if (value != null && !value.isNaN() && value >= 0) value else 0.0
    }

  /**
   * The minimum scale on which the overlay starts to become transparent.
   */
  public var minScale: Double?
    get() = if (coreGraphicsOverlay.minScale.lte(0.0) || coreGraphicsOverlay.minScale.isNaN()) null
    else coreGraphicsOverlay.minScale
    set(value) {
      // Same rule as maxScale. Null, NaN and negatives become 0.0, and a core value of 0.0 or NaN
      // reads back as null.
      coreGraphicsOverlay.minScale = if (value != null && !value.isNaN() && value >= 0) value else 0.0
    }

  /**
   * The opacity of a GraphicsOverlay expressed as a value from 0.0 to 1.0
   * where 0.0 is fully transparent and 1.0 is fully opaque.
   */
  public var opacity: Float
    get() = coreGraphicsOverlay.opacity
    set(value) {
      coreGraphicsOverlay.opacity = value
    }

  /**
   * The renderer that defines the symbol for graphics that do not have their own symbols defined.
   */
  public var renderer: Renderer?
    get() = _renderer
      ?: Renderer.Factory.convertToPublic(coreGraphicsOverlay.renderer).also { _renderer = it }
    set(value) {
      // The caller's renderer is cached so later reads return the same instance. The getter
      // converts from the core only while no instance is cached.
      _renderer = value
      coreGraphicsOverlay.renderer = value?.coreRenderer
    }
  private var _renderer: Renderer? = null

  /**
   * The rendering mode for the graphics overlay. Can be set to
   * [GraphicsRenderingMode.Static] or [GraphicsRenderingMode.Dynamic].
   * It is best to use static rendering for large overlays and dynamic rendering
   * where interactive behavior and/or overlaps are important. More details in the description of
   * [GraphicsRenderingMode].
   */
  public var renderingMode: GraphicsRenderingMode
    get() = GraphicsRenderingMode.Factory.convertToPublic(coreGraphicsOverlay.renderingMode)
    set(value) {
      coreGraphicsOverlay.renderingMode = value.coreGraphicsRenderingMode
    }


  /**
   * The set of [Graphic]s currently selected on the overlay.
   */
  public val selectedGraphics: List<Graphic>
    get() = coreGraphicsOverlay.selectedGraphics.convertToPublic()

  /**
   * Determines if the rendering of symbols for graphics of this overlay should scale with the view.
   */
  public var scaleSymbols: Boolean
    get() = coreGraphicsOverlay.scaleSymbols
    set(value) {
      coreGraphicsOverlay.scaleSymbols = value
    }

  /**
   * Scene properties of the GraphicsOverlay.
   */
  public var sceneProperties: LayerSceneProperties
    get() = _sceneProperties ?: LayerSceneProperties.Factory.convertToPublic(
      coreGraphicsOverlay.sceneProperties
    )!!.also { _sceneProperties = it }
    set(value) {
      // The caller's instance is cached and written to the core. The getter asserts with !! that
      // the core conversion is non-null and throws NullPointerException if it is not.
      _sceneProperties = value
      coreGraphicsOverlay.sceneProperties = value.coreLayerSceneProperties
    }
  private var _sceneProperties: LayerSceneProperties? = null

  /**
   * Constructs a `GraphicsOverlay` object with an optional initial list of graphics
   * and rendering mode.
   *
   * If no rendering mode is specified, this defaults to
   * [GraphicsRenderingMode.Dynamic] which may affect performance when a graphics overlay
   * contains large numbers of graphics. In such cases, changing the rendering mode to
   * [GraphicsRenderingMode.Static] may significantly improve rendering performance and
   * responsiveness.
   *
   * @param graphics an initial set of graphics to add to the overlay
   * @param renderingMode graphics rendering mode when adding [graphics] to the graphics overlay
   */
  public constructor(
    graphics: Iterable<Graphic> = emptyList(),
    renderingMode: GraphicsRenderingMode = GraphicsRenderingMode.Dynamic
  ) : this(CoreGraphicsOverlay(), true) {
    // The rendering mode is set before any graphics are added, so the initial graphics go in under
    // the requested mode rather than the core default.
    this.renderingMode = renderingMode
    // Reading this.graphics creates the wrapper list, and addAll pushes the graphics through it
    // into the core collection. An empty iterable adds nothing.
    this.graphics.addAll(graphics)
  }

  /**
   * Selects multiple graphics.
   */
  public fun selectGraphics(graphics: Iterable<Graphic>) {
    // The graphics are copied into a core vector of GRAPHIC elements before the call. An empty
    // iterable produces an empty vector.
    coreGraphicsOverlay.selectGraphics(graphics.createCoreVector(CoreElementType.GRAPHIC))
  }

  /**
   * Unselects multiple graphics.
   */
  public fun unselectGraphics(graphics: Iterable<Graphic>) {
    coreGraphicsOverlay.unselectGraphics(graphics.createCoreVector(CoreElementType.GRAPHIC))
  }

  /**
   * Clears the current graphic selection.
   */
  public fun clearSelection() {
    coreGraphicsOverlay.clearSelection()
  }

  /**
   * Static object and functions for [GraphicsOverlay].
   */
  internal object Factory :
    WrapperCachingFactory<CoreGraphicsOverlay, GraphicsOverlay>(::GraphicsOverlay)
}
