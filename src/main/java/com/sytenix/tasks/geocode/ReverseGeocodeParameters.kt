package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreReverseGeocodeParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The `ReverseGeocodeParameters` object is used to set various input
 * parameters such as result attributes, maximum distance from input location,
 * type of result, as well as other parameters describing one or more results.
 */
public class ReverseGeocodeParameters internal constructor(
    internal val coreReverseGeocodeParameters: CoreReverseGeocodeParameters
) {

    /**
     * Creates a new core parameters object, so every setting starts from that object's own values.
     */
    public constructor() : this(CoreReverseGeocodeParameters())

    /**
     * Null until featureTypes is first read; after that, every read returns the same converted
     * list.
     */
    private var _featureTypes: MutableListImpl<String>? = null

    /**
     * The types of features that should be returned when performing a reverse
     * geocode operation.
     */
    public val featureTypes: MutableList<String>
        get() = _featureTypes ?: coreReverseGeocodeParameters.featureTypes.convertToPublic<String>().also {
            _featureTypes = it
        }

    /**
     * When set to `true` results will contain additional candidate fields such as `Side`,
     * which is suitable for storage but possibly not for display to a user.
     */
    public var forStorage: Boolean
        get() = coreReverseGeocodeParameters.forStorage
        set(value) {
            coreReverseGeocodeParameters.forStorage = value
        }

    /**
     * The distance from an input location that matched addresses should be returned within.
     * Is null when no positive distance is set; setting null, NaN or a negative value clears it.
     */
    public var maxDistance: Double?
        get() = if (coreReverseGeocodeParameters.maxDistance.lte(0.0) || coreReverseGeocodeParameters.maxDistance.isNaN()) {
            // NaN needs its own check because it fails every comparison. A stored value for which
            // lte(0.0) holds, or NaN, reads back as null.
            null
        } else {
            coreReverseGeocodeParameters.maxDistance
        }
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, the value the getter reports as
            // null. NaN needs its own check because `value < 0.0` is false for NaN. For example,
            // -5.0 is stored as 0.0 and read back as null, while 250.0 is stored and read back
            // unchanged.
            val clampedValue = if (value == null || value.isNaN() || value < 0.0) {
                0.0
            } else value
            coreReverseGeocodeParameters.maxDistance = clampedValue
        }

    /**
     * The maximum number of results that will be returned.
     */
    public var maxResults: Int
        get() = coreReverseGeocodeParameters.maxResults
        set(value) {
            // Passed to the core object unchanged. No check on zero or negative values is made
            // here.
            coreReverseGeocodeParameters.maxResults = value
        }

    /**
     * The language code used to format the output values. For example, `en-US,fr-CA`
     * will return top-level output like country name as ‘United States’,
     * then Canada as ‘États-Unis’.
     * [outputLanguageCode] specifies the desired ordering of the languages.
     * The [outputLanguageCode] is not used to specify the language of input address values.
     */
    public var outputLanguageCode: String
        get() = coreReverseGeocodeParameters.outputLanguageCode
        set(value) {
            coreReverseGeocodeParameters.outputLanguageCode = value
        }

    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference [SpatialReference] used for the geometry of results.
     * Assigning a different spatial reference projects the reverse geocode results to that
     * spatial reference automatically.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference
            ?: SpatialReference.Factory.convertToPublic(coreReverseGeocodeParameters.outputSpatialReference)
                .also {
                    _outputSpatialReference = it
                }
        set(value) {
            // The cache and the core object are updated together, so a later read returns the
            // assigned object. Assigning null clears both, and the next read converts the core
            // value again.
            _outputSpatialReference = value
            coreReverseGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * Converted on first read; the cached list is returned on later reads.
     */
    private var _resultAttributeNames: MutableListImpl<String>? = null

    /**
     * Sets the result attributes that should be included in the results.
     * Possible result attributes are listed in the candidate fields of LocatorInfo.
     * To have all attributes included in the GeocodeResult, include the field name "*".
     */
    public val resultAttributeNames: MutableList<String>
        get() = _resultAttributeNames ?: coreReverseGeocodeParameters.resultAttributeNames.convertToPublic<String>().also {
            _resultAttributeNames = it
        }

    internal object Factory : WrappingFactory<CoreReverseGeocodeParameters, ReverseGeocodeParameters>(::ReverseGeocodeParameters)
}
