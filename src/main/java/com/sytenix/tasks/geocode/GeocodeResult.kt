package com.sytenix.tasks.geocode

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeocodeResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [GeocodeResult][com.sytenix.tasks.geocode.GeocodeResult] represents one geocoded
 * location. It contains the location ([displayLocation]) of the result, [extent],
 * address [label], and other attributes of the location ([attributes]).
 */
public class GeocodeResult(
    internal val coreGeocodeResult: CoreGeocodeResult
) {
    /**
     * Each nullable or collection property here converts its core value on first read and caches
     * it. A null conversion is not cached, so it is retried on every read. label and score are
     * read from the core object each time.
     */
    private var _attributes: MutableDictionaryImpl<String, Any>? = null
    /**
     * A dictionary of attributes depending on the source of the data.
     */
    public val attributes: Map<String, Any>
        get() = _attributes ?: coreGeocodeResult.attributes.convertToPublic<String, Any>().also {
            _attributes = it
        }

    /**
     * This class has no setters, so once a value is cached it is never replaced for the life of
     * this wrapper.
     */
    private var _displayLocation: Point? = null
    /**
     * The location of result.
     */
    public val displayLocation: Point?
        get() = _displayLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.displayLocation).also {
            _displayLocation = it
        }

    private var _extent: Envelope? = null
    /**
     * The extent of the result. May be null if the extent is not available.
     */
    public val extent: Envelope?
        get() = _extent ?: Envelope.Factory.convertToPublic(coreGeocodeResult.extent).also {
            _extent = it
        }

    private var _inputLocation: Point? = null
    /**
     * The location that was provided as input for the geocode.
     */
    public val inputLocation: Point?
        get() = _inputLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.inputLocation).also {
            _inputLocation = it
        }

    /**
     * A string representation of the result. This could either be the address information
     * for a reverse geocode result, or the input address with additional address
     * information appended.
     */
    public val label: String
        get() = coreGeocodeResult.label

    private var _routeLocation: Point? = null
    /**
     * An optional property indicating the location of a calculated route between
     * the input location and the [displayLocation].
     */
    public val routeLocation: Point?
        get() = _routeLocation ?: Point.Factory.convertToPublic(coreGeocodeResult.routeLocation).also {
            _routeLocation = it
        }

    /**
     * The percent match of the result to the input location.
     */
    public val score: Double
        get() = coreGeocodeResult.score

    internal object Factory : WrappingFactory<CoreGeocodeResult, GeocodeResult>(
        ::GeocodeResult
    )
}
