package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The Universal Transverse Mercator (UTM) grid system. There is a separate grid for each zone.
 */
public class UtmGrid internal constructor(
    internal val coreUtmGrid: CoreUTMGrid
) : Grid(coreUtmGrid) {

    /**
     * Constructor
     */
    public constructor() : this(CoreUTMGrid())

    /**
     * Wraps an existing core UTM grid through the internal constructor. All of its state lives in
     * the core object.
     */
    internal object Factory : WrappingFactory<CoreUTMGrid, UtmGrid>(::UtmGrid)
}
