package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineSymbol

/**
 * `LineSymbol` is the base class of symbols used to draw lines.
 *
 */
public sealed class LineSymbol constructor(internal val
    coreLineSymbol: CoreLineSymbol) : Symbol(coreLineSymbol) {
  /**
   * Creates a copy of the LineSymbol. 
   *
   * @return copy of the LineSymbol symbol
   */
  public override fun clone(): LineSymbol =
      (coreLineSymbol.clone() as CoreLineSymbol).let {
        // The copy is wrapped through LineSymbolFactory, so its concrete subtype comes from the
        // cloned core symbol, not from this declared type.
        Factory.convertToPublic(it)!!
      }

  /**
   * Whether the line symbol is drawn with anti-aliasing.
   */
  public var antiAlias: Boolean
    get() = coreLineSymbol.antiAlias
    set(`value`) {
      coreLineSymbol.antiAlias = value
    }

  /**
   * Color of line symbol.
   */
  public var color: Color
    get() = Color.Factory.convertToPublic(coreLineSymbol.color)!!
    set(`value`) {
      coreLineSymbol.color = value.coreColor
    }

  /**
   * Width of the line symbol.
   */
  public var width: Float
    get() = coreLineSymbol.width
    set(`value`) {
      coreLineSymbol.width = value
    }

  /**
   * Equality compares the wrapped core symbols, not the wrapper instances or their Kotlin
   * properties.
   */
  override fun equals(other: Any?): Boolean =
    if (other !== null && other is LineSymbol) {
      coreLineSymbol == other.coreLineSymbol
    } else {
      false
    }

  public object Factory : LineSymbolFactory()
}
