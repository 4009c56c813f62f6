package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTableDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a feature class or standalone table.
 */
public class TableDescription internal constructor(
    internal val coreTableDescription: CoreTableDescription
) {

    /**
     * Creates a table description for a standalone table.
     *
     * @param name table name
     */
    public constructor(name: String) : this(CoreTableDescription(name))

    /**
     * Creates a table description for a feature class with the specified spatial reference and geometry type.
     *
     * @param name table name
     * @param spatialReference spatial reference
     * @param geometryType geometry type
     */
    public constructor(
        name: String,
        spatialReference: SpatialReference,
        geometryType: GeometryType
    ) : this(
        CoreTableDescription(name, spatialReference.coreSpatialReference, geometryType.coreGeometryType)) {
        // Keeps the caller's instance so that spatialReference returns it rather than a new
        // wrapper around the core value.
        _spatialReference = spatialReference
    }

    /**
     * True if table has attachments.
     */
    public var hasAttachments: Boolean
        get() {
            return coreTableDescription.hasAttachments
        }
        set(value) {
            coreTableDescription.hasAttachments = value
        }

    private lateinit var _fieldDescriptions: MutableListImpl<FieldDescription>

    /**
     * List of field descriptions.
     */
    public val fieldDescriptions: List<FieldDescription>
        get() {
            // wrap the core list once and reuse it afterwards
            if (!::_fieldDescriptions.isInitialized) {
                // The wrapper is built on the first read only, so every later read returns the
                // same list object around the core field descriptions.
                _fieldDescriptions = coreTableDescription.fieldDescriptions.convertToPublic()
            }
            return _fieldDescriptions
        }

    /**
     * Geometry type.
     */
    public var geometryType: GeometryType
        get() {
            return GeometryType.Factory.convertToPublic(coreTableDescription.geometryType)
        }
        set(value) {
            coreTableDescription.geometryType = value.coreGeometryType
        }

    /**
     * True if table has M values.
     */
    public var hasM: Boolean
        get() {
            return coreTableDescription.hasM
        }
        set(value) {
            coreTableDescription.hasM = value
        }

    /**
     * True if table has Z values.
     */
    public var hasZ: Boolean
        get() {
            return coreTableDescription.hasZ
        }
        set(value) {
            coreTableDescription.hasZ = value
        }

    private var _spatialReference: SpatialReference? = null

    /**
     * Spatial reference.
     */
    public var spatialReference: SpatialReference?
        get() {
            // The first non-null wrapper is cached. A null result is not stored, so later reads
            // query the core description again.
            return _spatialReference ?: SpatialReference.Factory.convertToPublic(coreTableDescription.spatialReference).also {
                _spatialReference = it
            }
        }
        set(value) {
            // The cache and the core value are written together so the getter, which prefers the
            // cache, returns the value just set. Assigning null clears both, and the next read
            // goes back to the core value.
            _spatialReference = value
            coreTableDescription.spatialReference = value?.coreSpatialReference
        }

    /**
     * Table name.
     */
    public var tableName: String
        get() {
            return coreTableDescription.tableName
        }
        set(value) {
            coreTableDescription.tableName = value
        }

    /**
     * Wraps an existing core description through the primary constructor, so the spatial reference
     * cache starts empty and is filled on the first read.
     */
    internal object Factory :
        WrappingFactory<CoreTableDescription, TableDescription>(
            creator = ::TableDescription
        )
}
