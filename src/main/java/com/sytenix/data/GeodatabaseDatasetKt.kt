/*
 * Converts GeodatabaseDataset values into core-layer forms: one CoreElement, an element type tag,
 * or a whole vector or array. Only TransportationNetworkDataset is handled, and any other subtype
 * throws UnsupportedOperationException. Collections take their element type from their first item.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

internal val GeodatabaseDataset.coreElement: CoreElement
    get() = when (this) {
        is TransportationNetworkDataset -> coreElementForTransportationNetworkDataset
        else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to CoreElement")
    }

@Suppress("UNCHECKED_CAST")
internal fun <T> GeodatabaseDataset.toPublicClass(): T = when (this) {
    is TransportationNetworkDataset -> this as T
    else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to a public class")
}

internal fun GeodatabaseDataset.coreElementType() = when (this) {
    is TransportationNetworkDataset -> CoreElementType.TRANSPORTATIONNETWORKDATASET
    else -> throw UnsupportedOperationException("Cannot convert GeodatabaseDataset to CoreElementType.")
}

/**
 * An empty iterable yields VARIANT. Otherwise the first item's type is used for the whole
 * collection, and an unsupported first item throws.
 */
internal fun Iterable<GeodatabaseDataset>.coreElementType() =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

internal fun Iterable<GeodatabaseDataset>.createCoreVector(): CoreVector {
    val coreElementType = coreElementType()
    return when (coreElementType) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> {
            // Each item is cast as it is mapped, so a later item that is not a
            // TransportationNetworkDataset throws, even though the first one passed.
            map { it.toPublicClass<TransportationNetworkDataset>() }.createCoreVector(
                coreElementType
            )
        }

        CoreElementType.VARIANT -> {
            // Only an empty iterable reaches this branch, because a non-empty one either yields
            // TRANSPORTATIONNETWORKDATASET or has already thrown.
            toList().createCoreVector(coreElementType)
        }

        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeodatabaseDataset> to a CoreVector.")
    }
}

internal fun Iterable<GeodatabaseDataset>.createCoreArray(): CoreArray {
    val coreElementType = coreElementType()
    return when (coreElementType) {
        CoreElementType.TRANSPORTATIONNETWORKDATASET -> {
            // Follows the same per-item cast and type rules as createCoreVector.
            map { it.toPublicClass<TransportationNetworkDataset>() }.createCoreArray(
                coreElementType
            )
        }

        CoreElementType.VARIANT -> {
            toList().createCoreArray(coreElementType)
        }

        else -> throw UnsupportedOperationException("Cannot convert Iterable<GeodatabaseDataset> to a CoreArray.")
    }
}
