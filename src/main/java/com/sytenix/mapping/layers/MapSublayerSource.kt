/*
 * Wraps a core map sublayer source, passing the version read and write and the sublayer id read
 * straight through to it. The public constructor builds the core object from an id, and Factory
 * wraps core objects that already exist.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

public class MapSublayerSource internal constructor(
    internal val coreMapSublayerSource: CoreMapSublayerSource
) : SublayerSource(coreMapSublayerSource) {
    public constructor(id: Long) :
            this(CoreMapSublayerSource(id))

    public var geodatabaseVersion: String
        get() = coreMapSublayerSource.geodatabaseVersion
        set(geodatabaseVersion) {
            coreMapSublayerSource.geodatabaseVersion = geodatabaseVersion
        }

    public val mapSublayerId: Long
        get() = coreMapSublayerSource.mapSublayerId

    public object Factory :
        WrappingFactory<CoreMapSublayerSource, MapSublayerSource>(::MapSublayerSource)
}
