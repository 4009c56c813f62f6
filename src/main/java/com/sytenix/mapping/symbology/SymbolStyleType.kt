/*
 * Pairs each of three singleton style types with its core constant, which each object keeps in
 * coreSymbolStyleType; Factory maps a core value back to the matching singleton.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyleType

/**
 * Identifies the type of a stylx file.
 */
public sealed class SymbolStyleType(internal val coreSymbolStyleType: CoreSymbolStyleType) {

  /**
   * Dictionary symbol style.
   */
  public object DictionarySymbolStyle : SymbolStyleType(CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE)

  /**
   * Symbol style.
   */
  public object SymbolStyle : SymbolStyleType(CoreSymbolStyleType.SYMBOLSTYLE)

  /**
   * Not a valid symbol style.
   */
  public object Unknown : SymbolStyleType(CoreSymbolStyleType.UNKNOWN)

  internal object Factory {

    fun convertToPublic(coreSymbolStyleType: CoreSymbolStyleType): SymbolStyleType {
      // As an expression with no else branch, this when compiles only while it lists every core
      // constant.
      return when (coreSymbolStyleType) {
        CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle
        CoreSymbolStyleType.SYMBOLSTYLE -> SymbolStyle
        CoreSymbolStyleType.UNKNOWN -> Unknown
      }
    }
  }
}
