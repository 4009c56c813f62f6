package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class for a military grid reference system (MGRS) grid. This grid type can be used with
 * [MapView.grid] and [SceneView.grid].
 *
 * @property labelUnit MGRS grid label unit.
 */
public class MgrsGrid internal constructor(internal val coreMgrsGrid: CoreMGRSGrid) : Grid(coreMgrsGrid) {

    /**
     * Creates an MGRS grid backed by a new core MGRS grid.
     */
    public constructor() : this(CoreMGRSGrid())

    /**
     * Not stored here. The getter reads the core grid each time, so it reflects the core state.
     */
    public var labelUnit: MgrsGridLabelUnit
        get() = MgrsGridLabelUnit.Factory.convertToPublic(coreMgrsGrid.labelUnit)
        set(value) {
            // Writes straight through to the core grid; this wrapper keeps no copy.
            coreMgrsGrid.labelUnit = value.coreMgrsGridLabelUnit
        }

    public object Factory : WrappingFactory<CoreMGRSGrid, MgrsGrid>(::MgrsGrid)
}
