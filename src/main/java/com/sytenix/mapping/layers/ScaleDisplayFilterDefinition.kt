package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A DisplayFilterDefinition that specifies the visibility of features, display filters, and sketch features based
 * on the current map scale.
 *
 * @see [ScaleRangeDisplayFilter] for how to define the minimum scale and maximum scale values at which the
 * filter is active. At a minimum, the [ScaleRangeDisplayFilter.minScale] or [ScaleRangeDisplayFilter.maxScale]
 * property must be set.
 * @see [DisplayFilterDefinition] for the base class containing basic functionality.
 */
public class ScaleDisplayFilterDefinition(internal val coreScaleDisplayFilterDefinition: CoreScaleDisplayFilterDefinition) :
    DisplayFilterDefinition(coreScaleDisplayFilterDefinition) {

    /**
     * Creates a [ScaleDisplayFilterDefinition] from an [Iterable] object of [ScaleRangeDisplayFilter].
     */
    public constructor(filters: Iterable<ScaleRangeDisplayFilter>) : this(
        CoreScaleDisplayFilterDefinition(
            filters.createCoreVector(CoreElementType.SCALERANGEDISPLAYFILTER)
        )
    )

    /**
     * Filled on first access of filters and reused afterwards.
     */
    private lateinit var _filters: MutableListImpl<ScaleRangeDisplayFilter>

    /**
     * The list of [ScaleRangeDisplayFilter] specifying the minimum and maximum scale values between which the
     * filter is active.
     */
    public val filters: List<ScaleRangeDisplayFilter>
        get() {
            // Converted from the core filters once. Later reads return the same list object.
            if (!::_filters.isInitialized) {
                _filters = coreScaleDisplayFilterDefinition.filters.convertToPublic()
            }
            return _filters
        }

    /**
     * The factory builds definitions from a core object through the primary constructor.
     */
    public object Factory : WrappingFactory<CoreScaleDisplayFilterDefinition, ScaleDisplayFilterDefinition>(
        ::ScaleDisplayFilterDefinition
    )
}
