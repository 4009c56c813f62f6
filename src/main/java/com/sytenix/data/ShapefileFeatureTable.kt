package com.sytenix.data

import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A feature table referencing a shapefile on disk.
 */
public class ShapefileFeatureTable(
    internal val coreShapefileFeatureTable: CoreShapefileFeatureTable,
    addToCache: Boolean
) : FeatureTable(coreShapefileFeatureTable, false) {

    public object Factory :
        WrapperCachingFactory<CoreShapefileFeatureTable, ShapefileFeatureTable>(
            creator = ::ShapefileFeatureTable
        )

    /**
     * The path constructor always passes true here, so a table opened by path is registered
     * against its core table in the factory.
     */
    init {
        if (addToCache) {
            Factory.cache(coreShapefileFeatureTable, this)
        }
    }

    /**
     * Creates a feature table referencing the shapefile at [shapefilePath].
     */
    public constructor(
        shapefilePath: String
    ) : this(
        coreShapefileFeatureTable = CoreShapefileFeatureTable(shapefilePath),
        addToCache = true
    )

    /**
     * Only a non-null result stops re-conversion; if the core reports no info, each read converts
     * again.
     */
    private var _info: ShapefileInfo? = null

    /**
     * Shapefile metadata.
     */
    public val info: ShapefileInfo?
        get() = _info ?: ShapefileInfo.Factory.convertToPublic(coreShapefileFeatureTable.info).also {
            _info = it
        }

    /**
     * Returns the file path for the shapefile.
     */
    public val path: String
        get() = coreShapefileFeatureTable.path

    /**
     * True, if a spatial (.sbx) file was found.
     */
    public val spatialIndexEnabled: Boolean
        get() = coreShapefileFeatureTable.spatialIndexEnabled

    /**
     * Closes the shapefile feature table.
     */
    public fun close() {
        coreShapefileFeatureTable.close()
    }
}
