package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreManualDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A display filter definition that defines which of a set of available display filters should be
 * applied to a layer.
 */
public class ManualDisplayFilterDefinition internal constructor(
    internal val coreManualDisplayFilterDefinition: CoreManualDisplayFilterDefinition
) : DisplayFilterDefinition(coreManualDisplayFilterDefinition) {

    /**
     * Creates a ManualDisplayFilterDefinition with an [activeFilter] and the [availableFilters].
     */
    public constructor(activeFilter: DisplayFilter?, availableFilters: Iterable<DisplayFilter>) : this(
        CoreManualDisplayFilterDefinition(
            activeFilter?.coreDisplayFilter,
            availableFilters.createCoreVector(CoreElementType.DISPLAYFILTER)
        )
    ) {
        // Keeps the caller's wrapper, so activeFilter returns that same instance instead of
        // converting the core value anew.
        _activeFilter = activeFilter
    }

    /** The active display filter*/
    private var _activeFilter : DisplayFilter? = null
    /**
     * A non-null cached filter is returned as is. While the cache is null, the core value is read
     * and converted on each access.
     */
    public var activeFilter: DisplayFilter?
        get() = _activeFilter
            ?: DisplayFilter.Factory.convertToPublic(coreManualDisplayFilterDefinition.activeFilter).also {
                _activeFilter = it
            }
        set(activeFilter) {
            // Cache and core are updated together, so the getter and the core definition agree.
            _activeFilter = activeFilter
            coreManualDisplayFilterDefinition.activeFilter = activeFilter?.coreDisplayFilter
        }

    /**
     * The available filters from which the active filter will be chosen.
     */
    private lateinit var _availableFilters: MutableListImpl<DisplayFilter>
    public val availableFilters: List<DisplayFilter>
        get() {
            // Converted from the core vector once, on first read. Later reads return the same
            // list.
            return if (::_availableFilters.isInitialized) {
                _availableFilters
            } else {
                _availableFilters = coreManualDisplayFilterDefinition.availableFilters.convertToPublic()
                _availableFilters
            }
        }

    internal object Factory : WrappingFactory<CoreManualDisplayFilterDefinition, ManualDisplayFilterDefinition>(
        ::ManualDisplayFilterDefinition
    )
}
