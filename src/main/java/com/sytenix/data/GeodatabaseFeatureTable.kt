package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.time.Instant

/**
 * A GeodatabaseFeatureTable links to an existing ArcGIS table within a geodatabase.
 */
public class GeodatabaseFeatureTable :
    ArcGISFeatureTable {
    /**
     * This is filled on the first read of geodatabase. While the conversion yields null, every
     * read asks the core table again.
     */
    private var _geodatabase: Geodatabase? = null

    /**
     * The parent Geodatabase.
     */
    public val geodatabase: Geodatabase?
        get() = _geodatabase
            ?: Geodatabase.Factory.convertToPublic(coreGeodatabaseFeatureTable.geodatabase).also { _geodatabase = it }

    /**
     * Tells if there are edits on the table locally generated since the provided date.
     *
     * @param date The date to serve as a basis for comparison of an edit.
     */
    public fun hasLocalEditsSince(date: Instant): Boolean =
        coreGeodatabaseFeatureTable.hasLocalEditsSince(date.coreDateTime)

    internal val coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable

    /**
     * Creates the table on the related side of relationshipInfo. The new wrapper is always
     * registered with Factory.
     */
    internal constructor(table: GeodatabaseFeatureTable, relationshipInfo: RelationshipInfo) : this(
        CoreGeodatabaseFeatureTable(
            table.coreGeodatabaseFeatureTable,
            relationshipInfo.coreRelationshipInfo
        ),
        true
    )

    /**
     * When addToCache is true, Factory hands back this same instance for this core table.
     */
    internal constructor(coreGeodatabaseFeatureTable: CoreGeodatabaseFeatureTable, addToCache: Boolean) : super(
        coreGeodatabaseFeatureTable
    ) {
        this.coreGeodatabaseFeatureTable = coreGeodatabaseFeatureTable
        if (addToCache) {
            Factory.cache(coreGeodatabaseFeatureTable, this)
        }
    }

    internal object Factory : WrapperCachingFactory<CoreGeodatabaseFeatureTable, GeodatabaseFeatureTable>(::GeodatabaseFeatureTable)
}
