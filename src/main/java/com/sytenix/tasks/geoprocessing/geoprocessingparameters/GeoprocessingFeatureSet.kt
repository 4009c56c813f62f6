package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.FeatureSetImpl
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGeoprocessingFeatureSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a feature set parameter for a geoprocessing job.
 */
public class GeoprocessingFeatureSet(internal val coreGeoprocessingFeatureSet: CoreGeoprocessingFeatureSet):
    FeatureSet by FeatureSetImpl(coreGeoprocessingFeatureSet) {

    /**
     * True if the number of features in the feature set has exceeded any transfer limits, for a feature or
     * spatial query. False otherwise.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreGeoprocessingFeatureSet.isTransferLimitExceeded

    /**
     * @suppress
     */
    public object Factory : WrappingFactory<CoreGeoprocessingFeatureSet, GeoprocessingFeatureSet>(::GeoprocessingFeatureSet)
}

/**
 * @suppress
 */
internal val GeoprocessingFeatureSet.coreElementForGeoprocessingFeatureSet: CoreElement
    get() = CoreElement.fromGeoprocessingFeatureSet(coreGeoprocessingFeatureSet)
