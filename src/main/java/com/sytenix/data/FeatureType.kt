package com.sytenix.data

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFeatureType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents the features with attributes that share a common schema
 * ([CodedValueDomain], [Domain], [FieldDescription], etc) and geometry type.
 *
 * Examples include features with polygon geometry representing a transportation network or
 * point geometry representing fire hydrants.
 *
 * A feature type is a subset of the fields of a [FeatureTable].
 */
public class FeatureType internal constructor(
    internal val coreFeatureType: CoreFeatureType
) {

    /**
     * Caches the converted map so repeated reads return the same MutableMap instance.
     */
    private var _domains: MutableDictionaryImpl<String, Domain>? = null

    /**
     * The domains of a feature type. The map keys are field names and the values are the
     * respective domains for each field.
     */
    public val domains: MutableMap<String, Domain>
        get() {
            // Converts on first read only. Later reads reuse the cached map.
            return _domains ?: convertToPublic<String, Domain>(coreFeatureType.domains).also {
                _domains = it
            }
        }

    /**
     * Holds the converted id once it has been read. `templates`, by contrast, is not cached and
     * builds a new list on each read.
     */
    private var _id: Any? = null

    /**
     * The feature type's ID. Generally an [Int] or [String]. The type of the ID is
     * assigned according to how the feature type is defined in its source (ArcGIS geodatabase
     * or GeoPackage).
     */
    public val id: Any
        get() {
            // The `!!` throws if the core id converts to null. A null id is never cached, so each
            // read would try again and throw again.
            return _id ?: coreFeatureType.id.convertToPublic<Any?>()!!.also { _id = it }
        }

    /**
     * The feature type's name.
     */
    public val name: String
        get() = coreFeatureType.name

    /**
     * The list of [FeatureTemplate]s for this [FeatureType].
     */
    public val templates: List<FeatureTemplate>
        get() = convertToPublic(coreFeatureType.templates)

    /**
     * Creates [FeatureType] instances.
     */
    public object Factory : WrappingFactory<CoreFeatureType, FeatureType>(
        ::FeatureType
    )
}
