/*
 * Reads a CoreElement's value as a raster cell and returns the public RasterCell that its Factory
 * builds.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement

internal object RasterCellToPublic : (CoreElement) -> Any? {

  override fun invoke(element: CoreElement): Any? {
    return com.sytenix.mapping.layers.RasterCell.Factory.convertToPublic(element.valueAsRasterCell)
  }
}
