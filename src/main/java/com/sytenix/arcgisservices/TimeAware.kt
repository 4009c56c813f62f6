package com.sytenix.arcgisservices

import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.KmlLayer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.WmsLayer

/**
 * The cast to T is unchecked, so a wrong T fails later at the caller; any other TimeAware throws
 * here.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> TimeAware.toPublicClass(): T = when (this) {
  is ArcGISMapImageLayer -> this
  is FeatureLayer -> this
  is RasterLayer -> this
  is WmsLayer -> this
  is KmlLayer -> this
  else -> throw UnsupportedOperationException("Cannot convert TimeAware to a public class")
} as T
