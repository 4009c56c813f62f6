package com.sytenix.data

import com.sytenix.internal.jni.CoreTransportationNetworkDataset
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A transportation network in a geodatabase.
 */
public class TransportationNetworkDataset internal constructor(
    internal val coreTransportationNetworkDataset: CoreTransportationNetworkDataset
) : GeodatabaseDataset by GeodatabaseDatasetImpl(coreTransportationNetworkDataset) {

    /**
     * Alias.
     */
    public val alias: String
        get() = coreTransportationNetworkDataset.alias

    /**
     * Factory class to create a TransportationNetworkDataset.
     */
    internal object Factory : WrappingFactory<CoreTransportationNetworkDataset, TransportationNetworkDataset>(
        creator = ::TransportationNetworkDataset
    )
}
