package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A set of parameters that define the behavior of a geocode operation, including the maximum
 * number of results that should be returned, whether candidate fields suitable for storage must
 * be returned, and if the search area should be restricted to a certain area or a small
 * preference given to a certain area.
 */
public class GeocodeParameters internal constructor(
    internal val coreGeocodeParameters: CoreGeocodeParameters
) {

    /**
     * The no-argument form creates a new core parameters object, so every setting starts from
     * whatever that core object holds.
     */
    public constructor() : this(CoreGeocodeParameters())

    /**
     * Null until categories is first read; after that, every read returns the same converted list.
     */
    private var _categories: MutableListImpl<String>? = null

    /**
     * Filters total results to candidates that have the selected POI category.
     * The category names can be used to further restrict the search to certain categories.
     */
    public val categories: MutableList<String>
        get() = _categories ?: coreGeocodeParameters.categories.convertToPublic<String>().also {
            _categories = it
        }

    /**
     * The country code (ISO 3166-1 2-digit country code or full country name) or
     * a comma separated list of country codes that be used to limit the searches.
     */
    public var countryCode: String
        get() = coreGeocodeParameters.countryCode
        set(value) {
            coreGeocodeParameters.countryCode = value
        }

    /**
     * When set to `true` results will contain additional candidate fields such as `Side`,
     * which is suitable for storage but possibly not for display to a user.
     */
    public var forStorage: Boolean
        get() = coreGeocodeParameters.forStorage
        set(value) {
            coreGeocodeParameters.forStorage = value
        }

    /**
     * The maximum number of results that will be returned.
     * If you do not need all the records, it is better to set the maximum to a smaller value.
     */
    public var maxResults: Int
        get() = coreGeocodeParameters.maxResults
        set(value) {
            // Passed to the core object unchanged. No check on zero or negative values is made
            // here.
            coreGeocodeParameters.maxResults = value
        }

    /**
     * The minimum match score a result must have to be included in the list of results.
     */
    public var minScore: Double
        get() = coreGeocodeParameters.minScore
        set(value) {
            coreGeocodeParameters.minScore = value
        }

    /**
     * The language code used to format the output values. For example, `en-US,fr-CA`
     * will return top-level output like country name as ‘United States’,
     * then Canada as ‘États-Unis’.
     * [outputLanguageCode] specifies the desired ordering of the languages.
     * The [outputLanguageCode] is not used to specify the language of input address values.
     */
    public var outputLanguageCode: String
        get() = coreGeocodeParameters.outputLanguageCode
        set(value) {
            coreGeocodeParameters.outputLanguageCode = value
        }

    private var _outputSpatialReference: SpatialReference? = null

    /**
     * The spatial reference used for the geometry of results.
     *
     * Assigning a different spatial reference projects the geocode results to that
     * spatial reference automatically.
     */
    public var outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreGeocodeParameters.outputSpatialReference).also {
            // A null conversion leaves the cache null, so each read converts again until the core
            // object yields a non-null value.
            _outputSpatialReference = it
        }
        set(value) {
            // The cache and the core object are updated together, so a later read returns the
            // assigned object itself. Assigning null clears both, and the next read falls back to
            // converting the core value.
            _outputSpatialReference = value
            coreGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    private var _preferredSearchLocation: Point? = null
    /**
     * The `Point` of where to bias results (find results closest to the specified
     * location).
     */
    public var preferredSearchLocation: Point?
        get() = _preferredSearchLocation ?: Point.Factory.convertToPublic(coreGeocodeParameters.preferredSearchLocation).also {
            _preferredSearchLocation = it
        }
        set(value) {
            _preferredSearchLocation = value
            coreGeocodeParameters.preferredSearchLocation = value?.corePoint
        }

    /**
     * Same rule as categories: converted once on first read, then the cached list is returned.
     */
    private var _resultAttributeNames: MutableListImpl<String>? = null
    /**
     * Sets the result attributes that should be included in the results.
     * Possible result attributes are listed in the candidate fields of
     * `LocatorInfo`. To have all attributes included in the
     * [GeocodeResult][com.sytenix.tasks.geocode.GeocodeResult], include the field name "*".
     */
    public val resultAttributeNames: MutableList<String>
        get() = _resultAttributeNames ?: coreGeocodeParameters.resultAttributeNames.convertToPublic<String>().also {
            _resultAttributeNames = it
        }

    /**
     * Same scheme as outputSpatialReference: cached on the first non-null read, replaced on
     * assignment, and cleared by assigning null.
     */
    private var _searchArea: Geometry? = null

    /**
     * An area used to limit the search of results to. This can be a `Polygon`
     * or `Envelope` object.
     */
    public var searchArea: Geometry?
        get() = _searchArea ?: Geometry.Factory.convertToPublic(coreGeocodeParameters.searchArea).also {
            _searchArea = it
        }
        set(value) {
            _searchArea = value
            coreGeocodeParameters.searchArea = value?.coreGeometry
        }

    internal object Factory : WrappingFactory<CoreGeocodeParameters, GeocodeParameters>(
        ::GeocodeParameters
    )
}
