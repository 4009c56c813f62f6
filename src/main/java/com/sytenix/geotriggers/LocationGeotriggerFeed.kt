package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.LocationDataSource

/**
 * A geotrigger feed that is sourced from a location data source.
 */
public class LocationGeotriggerFeed internal constructor(
    internal val coreLocationGeotriggerFeed: CoreLocationGeotriggerFeed,
) : GeotriggerFeed(coreLocationGeotriggerFeed) {

    /**
     * Nullable caches rather than lateinit because both properties may be null; a null cache makes
     * the getter ask the core again.
     */
    private var _filter: ArcadeExpression? = null

    private var _locationDataSource: LocationDataSource? = null

    /**
     * A filter on the incoming geotrigger feed location data, set as an Arcade expression.
     */
    public var filter: ArcadeExpression?
        get() = _filter ?: ArcadeExpression.Factory.convertToPublic(coreLocationGeotriggerFeed.filter).also {
            // Stores null too when the core has no filter, so reads keep asking the core.
            _filter = it
        }
        set(value) {
            // Cache and core are set together so a later read returns this value; null clears
            // both.
            _filter = value
            coreLocationGeotriggerFeed.filter = value?.coreArcadeExpression
        }

    /**
     * The location data source.
     */
    public var locationDataSource: LocationDataSource?
        get() = _locationDataSource
            ?: LocationDataSource.Factory.convertToPublic(coreLocationGeotriggerFeed.locationDataSource).also {
                _locationDataSource = it
            }
        set(value) {
            _locationDataSource = value
            coreLocationGeotriggerFeed.locationDataSource = value?.coreLocationDataSource
        }

    /**
     * Creates a location-based geotriggers feed from a [LocationDataSource].
     */
    public constructor(locationDataSource: LocationDataSource? = null) : this(
        locationDataSource?.let { CoreLocationGeotriggerFeed(it.coreLocationDataSource) }
            ?: CoreLocationGeotriggerFeed()
    ) {
        // With null, the core is built by its no-argument constructor and the getter reads the
        // source from it.
        _locationDataSource = locationDataSource
    }

    internal object Factory :
        WrappingFactory<CoreLocationGeotriggerFeed, LocationGeotriggerFeed>(
            ::LocationGeotriggerFeed
        )
}
