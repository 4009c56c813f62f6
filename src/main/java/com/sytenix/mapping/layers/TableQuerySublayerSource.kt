/*
 * Describes a sublayer source defined by a SQL query against a workspace, with the object ID field
 * names given as strings. The constructor turns those names into a core array of STRING elements.
 * Geometry type and spatial reference can be changed afterwards and are written straight to the
 * core object. The spatial reference and field list are cached after the first read, while the
 * object ID names, geometry type, query and workspace ID are read from the core each time.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

public class TableQuerySublayerSource internal constructor( internal val coreTableQuerySublayerSource: CoreTableQuerySublayerSource ) : SublayerSource(coreTableQuerySublayerSource) {

    public constructor(workspaceId: String, sqlQuery: String, objectIdFieldNames: Iterable<String>) : this(CoreTableQuerySublayerSource(workspaceId, sqlQuery, objectIdFieldNames.createCoreArray(CoreElementType.STRING))) {
    }

    internal val fields: List<Field>
        get() {
            _fields?.let { return it }
            return coreTableQuerySublayerSource.fields.convertToPublic<Field>().also { _fields = it }
        }

    public var geometryType: GeometryType
        get() = GeometryType.Factory.convertToPublic(coreTableQuerySublayerSource.geometryType)
        set(value) {
            coreTableQuerySublayerSource.geometryType = value.coreGeometryType
        }

    public val objectIdFieldNames: List<String>
        get() = coreTableQuerySublayerSource.objectIdFieldNames.convertToPublic()

    public var spatialReference: SpatialReference?
        get() {
            // A null core value leaves the cache empty, so a source without a spatial reference
            // converts again on every read.
            _spatialReference?.let { return it }
            return SpatialReference.Factory.convertToPublic(coreTableQuerySublayerSource.spatialReference).also { _spatialReference = it }
        }
        set(value) {
            // Assigning null clears the cache and passes null on to the core.
            _spatialReference = value
            coreTableQuerySublayerSource.spatialReference = value?.coreSpatialReference
        }

    public val sqlQuery: String
        get() = coreTableQuerySublayerSource.getSQLQuery()

    public val workspaceId: String
        get() = coreTableQuerySublayerSource.workspaceId

    private var _fields: MutableListImpl<Field>? = null
    private var _spatialReference: SpatialReference? = null

    public object Factory: WrappingFactory<CoreTableQuerySublayerSource, TableQuerySublayerSource>({ TableQuerySublayerSource(it) })
}
