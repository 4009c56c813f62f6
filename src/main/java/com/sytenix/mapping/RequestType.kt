/*
 * Maps each core request type one-to-one onto a singleton object of a sealed public class, and
 * each object keeps its core counterpart in coreRequestType. Factory.convertToPublic turns a core
 * value into its matching object. Its when has no else branch, so it compiles only while it covers
 * every core value.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestType

/**
 * Represents a request type.
 */
public sealed class RequestType(
    internal val coreRequestType: CoreRequestType
) {
    /** A load request. */
    public object LoadRequest : RequestType(coreRequestType = CoreRequestType.LOADREQUEST)

    /** A tile request. */
    public object TileRequest : RequestType(coreRequestType = CoreRequestType.TILEREQUEST)

    /** An image request. */
    public object ImageRequest : RequestType(coreRequestType = CoreRequestType.IMAGEREQUEST)

    /** A job request. */
    public object JobRequest : RequestType(coreRequestType = CoreRequestType.JOBREQUEST)

    /** A file request. */
    public object FileRequest : RequestType(coreRequestType = CoreRequestType.FILEREQUEST)

    /** A scene request. */
    public object SceneRequest : RequestType(coreRequestType = CoreRequestType.SCENEREQUEST)

    /** A service request. */
    public object ServiceRequest : RequestType(coreRequestType = CoreRequestType.SERVICEREQUEST)

    /** A raster data request. */
    public object RasterRequest : RequestType(coreRequestType = CoreRequestType.RASTERREQUEST)

    /** A JSON data request. */
    public object JsonRequest : RequestType(coreRequestType = CoreRequestType.JSONREQUEST)

    /** A generic request. */
    public object Request : RequestType(coreRequestType = CoreRequestType.REQUEST)

    /** An unknown request type. */
    public object Unknown : RequestType(coreRequestType = CoreRequestType.UNKNOWN)

    /**
     * Handles only the core-to-public direction; the reverse is read straight from coreRequestType
     * on any instance.
     */
    internal object Factory {
        /**
         * Returns the shared object, so results can be compared with is or ==. For example,
         * CoreRequestType.TILEREQUEST yields TileRequest, whose coreRequestType is TILEREQUEST
         * again.
         */
        fun convertToPublic(coreRequestType: CoreRequestType): RequestType =
            when (coreRequestType) {
                CoreRequestType.LOADREQUEST -> LoadRequest
                CoreRequestType.TILEREQUEST -> TileRequest
                CoreRequestType.IMAGEREQUEST -> ImageRequest
                CoreRequestType.JOBREQUEST -> JobRequest
                CoreRequestType.FILEREQUEST -> FileRequest
                CoreRequestType.SCENEREQUEST -> SceneRequest
                CoreRequestType.SERVICEREQUEST -> ServiceRequest
                CoreRequestType.RASTERREQUEST -> RasterRequest
                CoreRequestType.JSONREQUEST -> JsonRequest
                // REQUEST maps to the generic Request object, which is a separate object from
                // Unknown on the next line.
                CoreRequestType.REQUEST -> Request
                CoreRequestType.UNKNOWN -> Unknown
            }
    }
}
