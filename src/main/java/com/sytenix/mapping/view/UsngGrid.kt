package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The United States National Grid (USNG) grid system.
 */
public class UsngGrid internal constructor(
    internal val coreUsngGrid: CoreUSNGGrid
) : Grid(coreUsngGrid) {

    /**
     * Constructor
     */
    public constructor() : this(CoreUSNGGrid())

    /**
     * The unit of measure used in presenting grid line coordinates along the edge of the view.
     */
    public var labelUnit: UsngGridLabelUnit
        get() = UsngGridLabelUnit.Factory.convertToPublic(coreUsngGrid.labelUnit)
        set(value) {
            // Stores the core enum of the chosen singleton. The getter maps it back through the
            // factory, so reads return Meters or KilometersMeters rather than a new object.
            coreUsngGrid.labelUnit = value.coreUsngGridLabelUnit
        }

    /**
     * Wraps an existing core grid, whose label unit is whatever the core already holds.
     */
    internal object Factory : WrappingFactory<CoreUSNGGrid, UsngGrid>(::UsngGrid)
}
