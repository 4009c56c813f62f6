package com.sytenix.tasks.geocode

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSuggestParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * These parameters control suggestions.
 */
public class SuggestParameters internal constructor(
    internal val coreSuggestParameters: CoreSuggestParameters
) {
    /**
     * Each instance made here owns a new core object, so its settings start from the core defaults
     * and are not shared.
     */
    public constructor() : this(CoreSuggestParameters())

    /**
     * A list of pre-defined categories by which to filter the suggestions.
     */
    private var _categories: MutableListImpl<String>? = null
    public val categories: MutableList<String>
        get() {
            // The list is wrapped on first read and kept, so later reads return the same list
            // object.
            return _categories ?: run {
                return coreSuggestParameters.categories.convertToPublic<String>().also {
                    _categories = it
                }
            }
        }

    /** The country code used to restrict the scope of suggestions to a specific country. */
    public var countryCode: String
        get() = coreSuggestParameters.countryCode
        set(value) {
            coreSuggestParameters.countryCode = value
        }

    /** Maximum number of results to return from a search.
     * It may be possible for the results to be less than the requested maximum. */
    public var maxResults: Int
        get() = coreSuggestParameters.maxResults
        set(value) {
            coreSuggestParameters.maxResults = value
        }

    /** Returns or sets the preferred location to search in. */
    private var _preferredSearchLocation: Point? = null

    public var preferredSearchLocation: Point?
        get() {
            // Only a non-null conversion is kept, so while the core has no location, each read
            // asks the core again.
            return _preferredSearchLocation ?: run {
                Point.Factory.convertToPublic(coreSuggestParameters.preferredSearchLocation)?.also {
                    _preferredSearchLocation = it
                }
            }
        }
        set(value) {
            // The kept wrapper and the core are set together, so a read returns the object passed
            // in. Null clears both.
            _preferredSearchLocation = value
            coreSuggestParameters.preferredSearchLocation = value?.corePoint
        }

    /** The search area used to restrict the scope of suggestions. */
    private var _searchArea: Geometry? = null

    public var searchArea: Geometry?
        get() {
            // Works like the preferred location: a null core area is never kept.
            return _searchArea ?: run {
                Geometry.Factory.convertToPublic(coreSuggestParameters.searchArea)?.also {
                    _searchArea = it
                }
            }
        }
        set(value) {
            _searchArea = value
            coreSuggestParameters.searchArea = value?.coreGeometry
        }

    internal object Factory : WrappingFactory<CoreSuggestParameters, SuggestParameters>(
        ::SuggestParameters
    )
}
