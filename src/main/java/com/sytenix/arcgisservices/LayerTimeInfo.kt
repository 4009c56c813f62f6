package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreLayerTimeInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue

/**
 * When the map is time aware, the layer displays data from a layer with temporal data.
 */
public class LayerTimeInfo internal constructor(internal val coreLayerTimeInfo: CoreLayerTimeInfo) {

    /**
     * These three fields cache the converted values. Each getter below fills its field on first
     * read and returns it on every later read. After that, the core object is never asked again
     * for interval, timeExtent or timeReference.
     */
    private var _interval: TimeValue? = null
    private var _timeExtent: TimeExtent? = null
    private var _timeReference: TimeReference? = null

    /**
     * Gets the name of the field that contains the end time for each feature.
     */
    public val endTimeField: String
        get() = coreLayerTimeInfo.endTimeField

    /**
     * Gets whether the layer has live data.
     */
    public val hasLiveData: Boolean
        get() = coreLayerTimeInfo.hasLiveData

    /**
     * Gets the time interval.
     */
    public val interval: TimeValue
        get() = _interval ?: TimeValue.Factory.convertToPublic(coreLayerTimeInfo.interval).also { _interval = it }

    /**
     * Gets the name of the field that contains the start time for each feature.
     */
    public val startTimeField: String
        get() = coreLayerTimeInfo.startTimeField

    /**
     * Gets the extent of the layer time info.
     */
    public val timeExtent: TimeExtent
        get() = _timeExtent ?: TimeExtent.Factory.convertToPublic(coreLayerTimeInfo.timeExtent).also { _timeExtent = it }

    /**
     * Gets the time reference of the layer.
     */
    public val timeReference: TimeReference
        get() = _timeReference
            ?: TimeReference.Factory.convertToPublic(coreLayerTimeInfo.timeReference).also { _timeReference = it }

    /**
     * Gets the track identification field.
     */
    public val trackIdField: String
        get() = coreLayerTimeInfo.trackIdField

    /**
     * Builds the public wrapper from a core object through the internal constructor. Unlike
     * interval, timeExtent and timeReference, the String and Boolean properties are not cached and
     * read the core object on every access.
     */
    internal object Factory : WrappingFactory<CoreLayerTimeInfo, LayerTimeInfo>(::LayerTimeInfo)
}
