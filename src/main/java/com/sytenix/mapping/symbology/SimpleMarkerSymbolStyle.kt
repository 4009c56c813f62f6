/*
 * Six singleton style objects each carry one core style value; setters pass that value down, and
 * the factory below maps a value read back from the core to the matching object.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleMarkerSymbolStyle

/**
 * Styles for the marker on a SimpleMarkerSymbol.
 */
public sealed class SimpleMarkerSymbolStyle(internal val coreSimpleMarkerSymbolStyle: CoreSimpleMarkerSymbolStyle) {

  /**
   * A simple circle.
   */
  public object Circle : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CIRCLE)

  /**
   * A cross or plus sign.
   */
  public object Cross : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.CROSS)

  /**
   * A diamond shape.
   */
  public object Diamond : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.DIAMOND)

  /**
   * A square shape.
   */
  public object Square : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.SQUARE)

  /**
   * A triangular shape.
   */
  public object Triangle : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.TRIANGLE)

  /**
   * The "x" shape.
   */
  public object X : SimpleMarkerSymbolStyle(CoreSimpleMarkerSymbolStyle.X)

  public object Factory {
    /**
     * Returns the shared object rather than a new instance, so a result can be checked with `is`
     * or == against Circle and the rest. The when has no else branch, so every core style value
     * needs a branch here.
     */
    public fun convertToPublic(coreSimpleMarkerSymbolStyle: CoreSimpleMarkerSymbolStyle): SimpleMarkerSymbolStyle {
      return when (coreSimpleMarkerSymbolStyle) {
        CoreSimpleMarkerSymbolStyle.CIRCLE -> Circle
        CoreSimpleMarkerSymbolStyle.CROSS -> Cross
        CoreSimpleMarkerSymbolStyle.DIAMOND -> Diamond
        CoreSimpleMarkerSymbolStyle.SQUARE -> Square
        CoreSimpleMarkerSymbolStyle.TRIANGLE -> Triangle
        CoreSimpleMarkerSymbolStyle.X -> X
      }
    }
  }
}
