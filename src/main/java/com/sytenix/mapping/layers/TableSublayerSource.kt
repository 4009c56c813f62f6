/*
 * Describes a sublayer source that names a data source within a workspace, tied to a geodatabase
 * version. Workspace ID, data source name and version are read from the core on every access, and
 * version writes go straight to it; only the field list is cached after its first read.
 */
package com.sytenix.mapping.layers

import com.sytenix.data.Field
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.WrappingFactory

public class TableSublayerSource internal constructor( internal val coreTableSublayerSource: CoreTableSublayerSource ) : SublayerSource(coreTableSublayerSource) {

    public constructor(workspaceId: String, dataSourceName: String) : this(CoreTableSublayerSource(workspaceId, dataSourceName)) {
    }

    public val dataSourceName: String
        get() = coreTableSublayerSource.dataSourceName

    internal val fields: List<Field>
        get() {
            // The cached list is returned when present, so changes on the core side after the
            // first read are not reflected here.
            _fields?.let { return it }
            return coreTableSublayerSource.fields.convertToPublic<Field>().also { _fields = it }
        }

    public var geodatabaseVersion: String
        get() = coreTableSublayerSource.geodatabaseVersion
        set(value) {
            coreTableSublayerSource.geodatabaseVersion = value
        }

    public val workspaceId: String
        get() = coreTableSublayerSource.workspaceId

    private var _fields: MutableListImpl<Field>? = null

    public object Factory: WrappingFactory<CoreTableSublayerSource, TableSublayerSource>({ TableSublayerSource(it) })
}
