package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a raster database contained in a source file.
 */
public class RasterSublayerSource internal constructor(internal val coreRasterSublayerSource: CoreRasterSublayerSource) :
    SublayerSource(coreRasterSublayerSource) {
    /**
     * Creates a RasterSublayerSource with the specified workspace ID and raster dataset name.
     *
     * @param workspaceId the ID of the existing workspace where the raster data set is stored.
     * @param dataSourceName the name of the raster data set.
     */
    public constructor(workspaceId: String, dataSourceName: String) : this(
        CoreRasterSublayerSource(workspaceId, dataSourceName)
    )

    /**
     * Filled on first access of fields and reused afterwards.
     */
    private lateinit var _fields: MutableListImpl<Field>

    /**
     * The raster data set's fields collection.
     */
    internal val fields: List<Field>
        get() {
            // The first read converts the core fields collection. Every later read returns that
            // same list object.
            if (!::_fields.isInitialized) {
                _fields = coreRasterSublayerSource.fields.convertToPublic()
            }
            return _fields
        }

    /**
     * The name of the raster data set.
     */
    public val dataSourceName: String
        get() = coreRasterSublayerSource.dataSourceName

    /**
     * The ID of the workspace where the raster data set is stored.
     */
    public val workspaceId: String
        get() = coreRasterSublayerSource.workspaceId

    /**
     * A plain wrapping factory. The constructor reference takes only the core source because this
     * class has no addToCache flag.
     */
    public object Factory :
        WrappingFactory<CoreRasterSublayerSource, RasterSublayerSource>(::RasterSublayerSource)
}
