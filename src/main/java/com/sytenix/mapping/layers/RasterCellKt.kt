/*
 * Wraps a raster cell's core object as a core element, through CoreElement.fromRasterCell.
 */
@file:JvmName("RasterCellKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal fun RasterCell.getCoreElementForRasterCell(): CoreElement = CoreElement.fromRasterCell(coreRasterCell)
