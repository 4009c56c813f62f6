/*
 * Gives each core parameters type one singleton object. Factory.convertToPublic maps core values
 * to these objects, and each object keeps its core value for the reverse direction.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapParametersType

public sealed class OfflineMapParametersType(internal val coreOfflineMapParametersType:
                                             CoreOfflineMapParametersType) {

    public object GenerateGeodatabase :
        OfflineMapParametersType(CoreOfflineMapParametersType.GENERATEGEODATABASE)

    public object ExportVectorTiles :
        OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTVECTORTILES)

    public object ExportTileCache :
        OfflineMapParametersType(CoreOfflineMapParametersType.EXPORTTILECACHE)

    public object Unknown :
        OfflineMapParametersType(CoreOfflineMapParametersType.UNKNOWN)

    /**
     * The when has no else branch, so every core value must have a branch here, and each value
     * maps to exactly one object.
     */
    public object Factory {
        public fun convertToPublic(
            coreOfflineMapParametersType: CoreOfflineMapParametersType): OfflineMapParametersType =
            when (coreOfflineMapParametersType) {
                CoreOfflineMapParametersType.GENERATEGEODATABASE -> GenerateGeodatabase
                CoreOfflineMapParametersType.EXPORTVECTORTILES -> ExportVectorTiles
                CoreOfflineMapParametersType.EXPORTTILECACHE -> ExportTileCache
                CoreOfflineMapParametersType.UNKNOWN -> Unknown
            }
    }
}
