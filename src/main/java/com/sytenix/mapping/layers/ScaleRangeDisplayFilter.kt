package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.internal.jni.CoreElement

/**
 * A [DisplayFilter] that operates by defining the minimum and maximum map scale values between which the filter is
 * active. Use this class when you need to apply a DisplayFilter based on its map scale. If you also need to
 * filter based on attributes, set the [setWhereClause] with an SQL clause.
 *
 * [FeatureLayer] implements a [DisplayFilter] with a [whereClause] or custom expressions.
 * [DisplayFilter] uses its [whereClause] to filter features for display in the layer.
 *
 * By default, it will display all features that match the [whereClause].
 *
 * @see [setWhereClause] for how to define a where clause string. If an empty string
 * ("") is set or the property is null, then the definition will pass all features.
 */
public class ScaleRangeDisplayFilter(internal val coreScaleRangeDisplayFilter: CoreScaleRangeDisplayFilter, addToCache: Boolean) :
    DisplayFilter(coreScaleRangeDisplayFilter, false) {

    /**
     * The base constructor gets false, and caching happens here against this class's Factory
     * instead.
     */
    init {
        if (addToCache)
            Factory.cache(coreScaleRangeDisplayFilter, this)
    }

    /**
     * Creates a [ScaleRangeDisplayFilter] with the [name], [whereClause], [minScale], and [maxScale] values.
     * A missing, NaN or negative scale is passed on as 0.
     */
    public constructor(
        name: String,
        whereClause: String,
        minScale: Double? = null,
        maxScale: Double? = null
    ) :
        this(
            CoreScaleRangeDisplayFilter(
                name,
                whereClause,
                if (minScale != null && !minScale.isNaN() && !(minScale < 0.0)) minScale else 0.0,
                if (maxScale != null && !maxScale.isNaN() && !(maxScale < 0.0)) maxScale else 0.0
            ),
            true
        )

    /**
     * The minimum scale value for which the filter is active. The filter is active when the map is zoomed in
     * between the maximum and minimum scale values.
     * This value should be set to a scale value that is smaller than [maxScale].
     *
     * @see [minScale] to return the set value for your application's use.
     * @see [maxScale] for the maximum map scale value, which defines the map scale when the map is
     *  zoomed furthest out and the filter no longer renders.
     */
    public var minScale: Double?
        get() = if (coreScaleRangeDisplayFilter.minScale.lte(0.0) || coreScaleRangeDisplayFilter.minScale.isNaN())
            /**
             * A core value that is 0, negative or NaN reads back as null. For example, setting
             * -5.0 stores 0.0, which then reads as null.
             */
            null
        else coreScaleRangeDisplayFilter.minScale
        set(value) {
            // Null, NaN and negative values are all stored as 0.0, matching what the constructor
            // does with minScale.
            coreScaleRangeDisplayFilter.minScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * The maximum scale value for which the filter is active. The filter is active when the map is zoomed in
     * between the maximum and minimum scale values.
     * This value should be set to a scale value that is larger than [minScale].
     *
     * @see [maxScale] to return the set value for your application's use.
     * @see [minScale] for the minimum map scale value, which when reached will no
     *  longer render the filter.
     */
    public var maxScale: Double?
        get() = if (coreScaleRangeDisplayFilter.maxScale.lte(0.0) || coreScaleRangeDisplayFilter.maxScale.isNaN())
            /**
             * Same rule as minScale: 0, negative or NaN in the core layer reads back as null.
             */
            null
        else coreScaleRangeDisplayFilter.maxScale
        set(value) {
            // Null, NaN and negative values are stored as 0.0, so they read back as null.
            coreScaleRangeDisplayFilter.maxScale =
                if (value != null && !value.isNaN() && !(value < 0.0)) value else 0.0
        }

    /**
     * A caching factory, so one core filter maps to one ScaleRangeDisplayFilter wrapper.
     */
    public object Factory : WrapperCachingFactory<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>(
        ::ScaleRangeDisplayFilter
    )
}

/**
 * Recomputed on every read; nothing is cached in this property.
 */
internal val ScaleRangeDisplayFilter.coreElementForScaleRangeDisplayFilter: CoreElement
    get() = CoreElement.fromScaleRangeDisplayFilter(coreScaleRangeDisplayFilter)
