package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A composite symbol is composed of multiple symbols that are stacked on top of one another.
 * Composite symbols can be used to render features with more detail by using two or more different style symbols.
 * For example, the marker symbol might represent a point representing a deer crossing,
 * while the stacked red diagonal line symbol sitting on top of it might represent the prohibited area.
 */
public class CompositeSymbol internal constructor(internal val coreCompositeSymbol: CoreCompositeSymbol, addToCache: Boolean) :
  Symbol(coreCompositeSymbol) {
  /**
   * When addToCache is true, this wrapper is registered in Factory against its core symbol. The
   * public constructor always passes true.
   */
  init {
    if (addToCache) {
      Factory.cache(coreCompositeSymbol, this)
    }
  }

  /**
   * Returns a copy of this symbol.
   */
  public override fun clone(): CompositeSymbol {
    // A core clone of another type throws ClassCastException. A null conversion throws
    // NullPointerException through !!.
    return Factory.convertToPublic(coreCompositeSymbol.clone() as CoreCompositeSymbol)!!
  }

  /**
   * The symbols that make up the composite symbol.
   */
  public val symbols: List<Symbol>
    get() {
      // Fetched from the core symbol on first read, then the same list instance is returned. With
      // the default empty ArrayList, the list starts empty.
      if (!::_symbols.isInitialized) {
        _symbols = coreCompositeSymbol.getSymbols().convertToPublic()
      }
      return _symbols
    }

  internal object Factory :
    WrapperCachingFactory<CoreCompositeSymbol, CompositeSymbol>(::CompositeSymbol)

  private lateinit var _symbols: MutableListImpl<Symbol>

  /**
   * Creates a composite symbol with an Iterable of optional symbols that add to the composite symbol.
   */
  public constructor(symbols: Iterable<Symbol> = ArrayList()) : this(
    CoreCompositeSymbol(
      symbols.createCoreVector(CoreElementType.SYMBOL)
    ), true
  )

}
