package com.sytenix.data

import com.sytenix.internal.jni.CoreFieldType

/**
 * Represents the data type of a field belonging to a table or a query.
 */
public sealed class FieldType(internal val coreFieldType: CoreFieldType) {
    /** The field has a type that is not recognized.
     */
    public object Unknown : FieldType(CoreFieldType.UNKNOWN)

    /**
     * Indicates a series of bytes of unspecified length.
     */
    public object Blob : FieldType(CoreFieldType.BLOB)

    /**
     * Indicates a 2-byte (16-bit) signed integer type, between -32,768 and 32,767.
     */
    public object Int16 : FieldType(CoreFieldType.INT16)

    /**
     * Indicates a 4-byte (32-bit) signed integer type, between -2,147,483,648 and 2,147,483,647.
     */
    public object Int32 : FieldType(CoreFieldType.INT32)

    /**
     * Indicates an 8-byte (64-bit) signed integer type, between -9,223,372,036,854,775,808 and 9,223,372,036,854,775,807.
     */
    public object Int64 : FieldType(CoreFieldType.INT64)

    /**
     * Indicates a single-precision 4-byte (32-bit) floating point type.
     */
    public object Float32 : FieldType(CoreFieldType.FLOAT32)

    /**
     * Indicates a double-precision 8-byte (64-bit) floating point type.
     */
    public object Float64 : FieldType(CoreFieldType.FLOAT64)

    /**
     * Indicates a field type used to store geometry data.
     */
    public object Geometry : FieldType(CoreFieldType.GEOMETRY)

    /**
     * Indicates a globally unique 16-byte (128-bit) identifier in the form of a GUID.
     */
    public object Guid : FieldType(CoreFieldType.GUID)

    /**
     * Indicates a global ID field type.
     */
    public object GlobalId : FieldType(CoreFieldType.GLOBALID)

    /**
     * Indicates an object ID field type.
     */
    public object Oid : FieldType(CoreFieldType.OID)

    /**
     * Indicates a field type used to store raster data.
     */
    public object Raster : FieldType(CoreFieldType.RASTER)

    /**
     * Indicates a text field type.
     */
    public object Text : FieldType(CoreFieldType.TEXT)

    /**
     * Indicates a date field type.
     */
    public object Date : FieldType(CoreFieldType.DATE)

    /**
     * Indicates a field type used to store XML data.
     */
    public object Xml : FieldType(CoreFieldType.XML)

    /**
     * Maps a core type to the public singleton whose constructor holds the same core constant, so
     * convertToPublic(t.coreFieldType) is t for every FieldType t.
     */
    internal object Factory {
        /**
         * This is a when expression with no else branch, so it must cover every CoreFieldType. A
         * constant added to the core enum will not compile until it is mapped here and given a
         * matching object above.
         */
        fun convertToPublic(coreFieldType: CoreFieldType): FieldType = when (coreFieldType) {
            // Branch order does not follow the declaration order above and has no effect on the
            // result.
            CoreFieldType.UNKNOWN -> Unknown
            CoreFieldType.INT16 -> Int16
            CoreFieldType.INT32 -> Int32
            CoreFieldType.INT64 -> Int64
            CoreFieldType.GUID -> Guid
            CoreFieldType.FLOAT32 -> Float32
            CoreFieldType.FLOAT64 -> Float64
            CoreFieldType.DATE -> Date
            CoreFieldType.TEXT -> Text
            CoreFieldType.OID -> Oid
            CoreFieldType.GLOBALID -> GlobalId
            CoreFieldType.BLOB -> Blob
            CoreFieldType.GEOMETRY -> Geometry
            CoreFieldType.RASTER -> Raster
            CoreFieldType.XML -> Xml
        }
    }
}
