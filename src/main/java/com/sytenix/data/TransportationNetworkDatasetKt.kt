@file:JvmName("TransportationNetworkDatasetKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val TransportationNetworkDataset.coreElementForTransportationNetworkDataset: CoreElement
    get() = CoreElement.fromTransportationNetworkDataset(coreTransportationNetworkDataset)
