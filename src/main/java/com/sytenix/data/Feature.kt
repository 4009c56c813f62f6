package com.sytenix.data

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFeature
import com.sytenix.mapping.GeoElement

/**
 * The base class for all feature objects returned from a feature table.
 */
public open class Feature(
    internal val coreFeature: CoreFeature,
    addToCache: Boolean
) : GeoElement {
    private lateinit var _attributes: MutableDictionaryImpl<String, Any?>
    private var _geometry: Geometry? = null

    /**
     * The wrapper is stored against coreFeature only when addToCache is true. This runs in the
     * base init, before any subclass initializer.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeature, this)
        }
    }

    /**
     * The [FeatureTable] that contains the feature.
     *
     * It is null while the feature isn't added to any [FeatureTable].
     */
    public val featureTable: FeatureTable?
        get() = FeatureTable.Factory.convertToPublic(coreFeature.featureTable)

    /**
     * Indicates whether the feature is added to a [FeatureTable] or not.
     *
     */
    internal val isAddedToTable: Boolean
        get() = coreFeature.isAddedToTable

    /**
     * The type of the feature.
     *
     */
    internal val objectType: FeatureObjectType
        get() = FeatureObjectType.Factory.convertToPublic(coreFeature.objectType)

    /**
     * The attributes of the feature.
     */
    override val attributes: Map<String, Any?>
        get() = if (::_attributes.isInitialized) {
            _attributes
        } else {
            // The dictionary is built once, on the first read. After that the same instance is
            // returned, and invalidateAttributes clears it rather than replacing it, so a map a
            // caller already holds stays the live one.
            _attributes = coreFeature.attributes.convertToPublic()
            _attributes
        }

    /**
     * The geometry of the feature. Null for non-spatial tables. If the record does not have a geometry,
     * this property will return an empty geometry, which can be tested for with `geometry.isEmpty`.
     *
     * The geometry set into this property returns for [geometry].
     */
    override var geometry: Geometry?
        get() = _geometry ?: run {
            // A null geometry from the core is not cached, so every read of a non-spatial feature
            // queries the core again.
            Geometry.Factory.convertToPublic(coreFeature.geometry)
        }.also { _geometry = it }
        set(value) {
            // Setting both the cache and the core means a later get returns this value without
            // converting it back from the core.
            _geometry = value
            coreFeature.geometry = value?.coreGeometry
        }

    /**
     * Refreshes the [Feature] instance with new values.
     * It's only valid to use this method for features that are associated with a FeatureTable.
     *
     * Fails and returns false when the feature can't be refreshed.
     * Fails when refresh() is called on a feature, or when refresh() is called and the feature doesn't
     * exist anymore.
     *
     * @return true if refresh was successful, false otherwise
     */
    public fun refresh(): Boolean {
        val refreshResult = coreFeature.refresh()
        // Caches are cleared whether or not the refresh succeeded, so the next read always comes
        // from the core.
        invalidateGeometryAndAttributes()
        return refreshResult
    }

    /**
     * Invalidates cached geometry and attributes of the [Feature]
     *
     */
    internal fun invalidateGeometryAndAttributes() {
        _geometry = null
        invalidateAttributes()
    }

    /**
     * Invalidates cached attributes of the [Feature]
     *
     */
    internal fun invalidateAttributes() {
        // If attributes were never read there is nothing cached. Touching the uninitialized
        // lateinit field would throw.
        if (::_attributes.isInitialized) {
            _attributes.clearCache()
        }
    }

    public object Factory : FeatureFactory()
}
