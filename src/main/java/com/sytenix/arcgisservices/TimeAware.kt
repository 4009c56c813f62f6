package com.sytenix.arcgisservices

import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.KmlLayer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.WmsLayer
import kotlinx.coroutines.flow.StateFlow
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * Data that can be filtered by time.
 */
public interface TimeAware {

    /**
     * The full time extent of the data, or null if it is not known.
     */
    public val fullTimeExtent: StateFlow<TimeExtent?>

    /**
     * True if the data is filtered by the time extent of the view.
     */
    public var isTimeFilteringEnabled: Boolean

    /**
     * True if the data supports filtering by time.
     */
    public val supportsTimeFiltering: Boolean

    /**
     * The suggested time interval for stepping through the data, or null.
     */
    public val timeInterval: TimeValue?

    /**
     * The offset applied to the time of the data, or null.
     */
    public var timeOffset: TimeValue?
}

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
