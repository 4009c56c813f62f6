package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreRasterCell
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * A cell of a raster, exposed as a [GeoElement] with attributes and geometry.
 */
public class RasterCell internal constructor(internal val coreRasterCell: CoreRasterCell) :
    GeoElement by GeoElementImpl(coreRasterCell) {

    /**
     * RasterCell has no addToCache flag, so the factory's constructor reference takes only the
     * core cell.
     */
    public object Factory : WrappingFactory<CoreRasterCell, RasterCell>(::RasterCell)
}
