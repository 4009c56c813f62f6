/*
 * Public sealed type with one internal singleton per core dataset type. Factory maps each core
 * value to its singleton, so the same instance is returned on every conversion.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreGeodatabaseDatasetType

/**
 * A GeodatabaseDatasetType represents the type of object that can be contained in a [Geodatabase].
 */
public sealed class GeodatabaseDatasetType(internal val coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType) {

    internal object Unknown :
        GeodatabaseDatasetType(CoreGeodatabaseDatasetType.UNKNOWN)

    internal object TransportationNetworkDataset :
        GeodatabaseDatasetType(CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET)

    internal object Factory {
        /**
         * The when is an expression without else, so the compiler requires a branch for every core
         * value.
         */
        fun convertToPublic(coreGeodatabaseDatasetType: CoreGeodatabaseDatasetType): GeodatabaseDatasetType =
            when (coreGeodatabaseDatasetType) {
                CoreGeodatabaseDatasetType.UNKNOWN -> Unknown
                CoreGeodatabaseDatasetType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset
            }
    }
}
