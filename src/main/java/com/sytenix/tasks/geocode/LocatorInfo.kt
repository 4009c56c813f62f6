package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLocatorInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * `LocatorInfo` contains information on the `Locator`.
 */
public class LocatorInfo(
    internal val coreLocatorInfo: CoreLocatorInfo
) {

    /**
     * A description of the locator.
     */
    public val description: String
        get() = coreLocatorInfo.description

    /**
     * The intersection fields available from the locator as [LocatorAttribute].
     * Used for intersection queries.
     */
    public val intersectionResultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.intersectionResultAttributes.convertToPublic()

    /**
     * The name of the locator.
     */
    public val name: String
        get() = coreLocatorInfo.name

    /**
     * Only properties and spatialReference are cached in this class. The three attribute lists are
     * converted again on every read, so two reads of resultAttributes give separate list objects.
     */
    private var _properties: MutableDictionaryImpl<String, String>? = null

    /**
     * The properties of the locator.
     * The service properties advertised through the service metadata.
     */
    public val properties: Map<String, String>
        get() = _properties ?: coreLocatorInfo.properties.convertToPublic<String, String>().also {
            _properties = it
        }

    /**
     * The result fields available from the locator as [LocatorAttribute].
     * Used for geocodes querying addresses, points of interest, and locations.
     */
    public val resultAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.resultAttributes.convertToPublic()

    /**
     * The search fields available from the locator as [LocatorAttribute].
     * Used for geocodes query string input for addresses, points of interest, or locations.
     */
    public val searchAttributes: List<LocatorAttribute>
        get() = coreLocatorInfo.searchAttributes.convertToPublic()

    /**
     * Cached only once the conversion returns non-null. While the core value is null, every read
     * converts again. No setter exists, so a cached value is never replaced.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference associated with the locator.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreLocatorInfo.spatialReference)
                .also {
                    _spatialReference = it
                }

    /**
     * A Boolean value indicating whether the locator supports geocoding addresses
     * or `false` if not supported.
     */
    public val supportsAddresses: Boolean
        get() = coreLocatorInfo.supportsAddresses

    /**
     * A Boolean value indicating whether the locator supports geocoding of
     * intersections or `false` if not supported.
     */
    public val supportsIntersections: Boolean
        get() = coreLocatorInfo.supportsIntersections

    /**
     * A Boolean value indicating whether the locator supports geocoding Points
     * of Interest (POI) or `false` if not supported.
     */
    public val supportsPoi: Boolean
        get() = coreLocatorInfo.supportsPOI

    /**
     * A Boolean value indicating whether the locator supports geocode suggestions
     * for incomplete queries.
     */
    public val supportsSuggestions: Boolean
        get() = coreLocatorInfo.supportsSuggestions

    /**
     * The locator version number.
     */
    public val version: String
        get() = coreLocatorInfo.version

    /**
     * Lets internal code wrap a CoreLocatorInfo through the constructor reference.
     */
    internal object Factory : WrappingFactory<CoreLocatorInfo, LocatorInfo>(
        ::LocatorInfo
    )
}
