package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * The SimpleRenderer class applies a single symbol to a FeatureLayer. The same symbol is used
 * to display all of the features in a layer.
 */
public class SimpleRenderer(@get:JvmSynthetic internal val coreSimpleRenderer: CoreSimpleRenderer, addToCache: Boolean) : Renderer(coreSimpleRenderer) {

  /**
   * The secondary constructor always passes true and registers the new renderer. Factory's lambda
   * decides for itself whether to register.
   */
  init {
    if (addToCache) {
      Factory.cache(coreSimpleRenderer, this)
    }
  }

  /**
   * Initializes a simple renderer with the given [symbol].
   */
  public constructor(symbol: Symbol? = null) : this(CoreSimpleRenderer(symbol?.coreSymbol), true) {
    // Keeps the caller's own Symbol instance, so the getter returns it rather than a new wrapper
    // around the core symbol.
    _symbol = symbol
  }

  public var description: String
    get() {
      return coreSimpleRenderer.description
    }
    set(value) {
      coreSimpleRenderer.description = value
    }

  public var label: String
    get() {
      return coreSimpleRenderer.label
    }
    set(value) {
      coreSimpleRenderer.label = value
    }

  private var _symbol: Symbol? = null

  /**
   * The symbol that will be used for all features.
   */
  public var symbol: Symbol?
    get() {
      // A null result is not cached, so the core is asked again on each read until a symbol is
      // set.
      return _symbol ?: run {
        val coreSymbol = coreSimpleRenderer.symbol
        return Symbol.Factory.convertToPublic(coreSymbol).also {
          _symbol = it
        }
      }
    }
    set(value) {
      _symbol = value
      coreSimpleRenderer.symbol = value?.coreSymbol
    }

  public object Factory : WrapperCachingFactory<CoreSimpleRenderer, SimpleRenderer>({ coreSimpleRenderer, addToCache ->
    SimpleRenderer(coreSimpleRenderer, addToCache)
  })

  override fun clone(): SimpleRenderer {
    // The core clone is first treated as a CoreRenderer and then narrowed to CoreSimpleRenderer.
    // If it is not one, the cast throws ClassCastException.
    val coreRenderer: CoreRenderer = coreSimpleRenderer.clone() as CoreRenderer
    val coreSimpleRenderer = coreRenderer as CoreSimpleRenderer
    return Factory.convertToPublic(coreSimpleRenderer)!!
  }
}
