package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.data.FeatureSet
import com.sytenix.data.coreElement
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.wrapping.WrappingFactory

import java.util.concurrent.CancellationException

/**
 * Specifies the input or output parameter of a Geoprocessing Service task with a FeatureSet.
 * It completely describes the parameter's name, type, and properties, excluding the value.
 */
public class GeoprocessingFeatures internal constructor(
    internal val coreGeoprocessingFeatures: CoreGeoprocessingFeatures
) : GeoprocessingParameter(coreGeoprocessingFeatures) {
    /**
     * Caches the public wrapper so repeated reads return the same FeatureSet object. A null from
     * the core object is not kept, so the next read asks the core again.
     */
    private var _features: FeatureSet? = null

    /**
     * Gets the value of the parameter.
     */
    public var features: FeatureSet?
        get() = _features
            ?: (coreGeoprocessingFeatures.features
                .convertToPublic() as FeatureSet?)
                .also { _features = it }
        set(value) {
            // The setter updates the cache and the core object together, so a later read never
            // returns a wrapper for a value that was replaced. Assigning null clears both.
            _features = value
            coreGeoprocessingFeatures.features = value?.coreElement
        }

    /**
     * Checks if the features set exists only on the server referred to by
     * [url], and can be asynchronously retrieved using the method
     * [fetchOutputFeatures].
     */
    public val canFetchOutputFeatures: Boolean
        get() = coreGeoprocessingFeatures.canFetchOutputFeatures

    /**
     * Gets the URL specifying the location of the FeatureSet. This is used when the parameter
     * specified by [GeoprocessingParameter.direction] on the [GeoprocessingTask] is
     * [output][GeoprocessingParameterDirection.Output] and the FeatureSet
     * exists only on a server.
     */
    public var url: String?
        get() = coreGeoprocessingFeatures.url
        set(value) {
            coreGeoprocessingFeatures.url = value
        }

    /**
     * Creates a parameter with no features.
     */
    public constructor() : this (
        CoreGeoprocessingFeatures()
    )

    /**
     * Creates a parameter, and sets its value.
     */
    public constructor(featureSet: FeatureSet) : this (
        CoreGeoprocessingFeatures(featureSet.coreElement)
    )

    /**
     * Creates a parameter, and sets the URL that specifies the location of the
     * features. Usually, this is used with [canFetchOutputFeatures] and
     * [fetchOutputFeatures].
     *
     * @param url: the URL where the features are located
     */
    public constructor(url: String) : this (
        CoreGeoprocessingFeatures(url)
    )

    /**
     * Fetches the Features derived from the output URL. Sets the features of this parameter.
     * Only implemented for when the parameter specified by [GeoprocessingParameter.direction]
     * on the [GeoprocessingTask] is set to [output][GeoprocessingParameterDirection.Output].
     */
    public suspend fun fetchOutputFeatures(): Result<Unit> =
        runCatching {
            // The core task is wrapped and awaited inside runCatching, so failures come back as a
            // failed Result. A CancellationException is rethrown so that coroutine cancellation
            // still propagates to the caller.
            with(CoreTaskWrapper.Factory.convertToPublic(
                coreGeoprocessingFeatures.fetchOutputFeaturesAsync()
            )!!) { await() }
        }.onFailure { if (it is CancellationException) throw it }

    /**
     * Lets the wrapping layer build a GeoprocessingFeatures around an existing core object through
     * the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingFeatures, GeoprocessingFeatures>(::GeoprocessingFeatures)
}
