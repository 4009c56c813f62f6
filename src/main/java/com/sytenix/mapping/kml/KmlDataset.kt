package com.sytenix.mapping.kml

import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLDataset
import com.sytenix.internal.jni.CoreOnKMLNetworkLinkMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeBalloonVisibilityChangedCallbackListener
import com.sytenix.internal.jni.CoreOnKMLNodeRefreshStatusChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * A KML dataset that can be loaded to give access to KML data through its nodes.
 *
 * A KML dataset can be created by using either the KML file (URI) or KML data tree (KmlNode).
 */
public class KmlDataset internal constructor(coreKmlDataset: CoreKMLDataset, addToCache: Boolean) : Loadable {
    /**
     * Creates a KmlDataset from a KmlNode.
     */
    public constructor(rootNode: KmlNode) : this(CoreKMLDataset(rootNode.coreKmlNode), true) { }

    /**
     * Creates a KmlDataset from a file at the provided uri.
     */
    public constructor(uri: String) : this(CoreKMLDataset(uri), true)

    /**
     * Holds the same core object the loadable state and callbacks are bound to, for internal
     * lookups.
     */
    internal val coreKmlDataset = coreKmlDataset

    /**
     * Load state and load calls go through the same core object, so loading this wrapper loads the
     * core dataset.
     */
    private val loadableImpl = LoadableImplWithCore(coreKmlDataset)

    override val loadStatus: StateFlow<LoadStatus>
        get() = loadableImpl.loadStatus

    override suspend fun load(): Result<Unit> {
        return loadableImpl.load()
    }

    override fun cancelLoad() {
        loadableImpl.cancelLoad()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return loadableImpl.retryLoad()
    }

    /**
     * Returns the list of root nodes of the KML data document.
     */
    public val rootNodes: List<KmlNode>
        get() = coreKmlDataset.rootNodes.convertToPublic()

    /**
     * Returns the URI of the KML resource, if it has been provided.
     */
    public val uri: String?
        get() = coreKmlDataset.uri

    /**
     * With unlimited extra capacity, tryEmit from the core callback never suspends or fails. There
     * is no replay, so events sent while nothing collects are lost.
     */
    private val _kmlNetworkLinkMessageReceived = MutableSharedFlow<KmlDatasetKmlNetworkLinkMessageReceived>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Emits messages received from KML network links of this dataset.
     */
    internal val kmlNetworkLinkMessageReceived: SharedFlow<KmlDatasetKmlNetworkLinkMessageReceived> = _kmlNetworkLinkMessageReceived.asSharedFlow()
    /**
     * Runs on whatever thread the core raises the callback on. The non-null assertion expects
     * every reported link to convert to a wrapper.
     */
    private val kmlNetworkLinkMessageReceivedCallbackListener = CoreOnKMLNetworkLinkMessageReceivedCallbackListener { networkLink, message ->
        _kmlNetworkLinkMessageReceived.tryEmit(KmlDatasetKmlNetworkLinkMessageReceived(
            eventTarget = KmlNetworkLink.Factory.convertToPublic(networkLink)!!,
            message = message
        ))
    }

    /**
     * Same buffering as the network link flow: emitting never blocks, and events are not replayed.
     */
    private val _kmlNodeBalloonVisibilityChanged = MutableSharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Emits when the balloon visibility of a KML node of this dataset changes.
     */
    public val kmlNodeBalloonVisibilityChanged: SharedFlow<KmlDatasetKmlNodeBalloonVisibilityChanged> = _kmlNodeBalloonVisibilityChanged.asSharedFlow()
    /**
     * Balloon visibility is passed through as received, paired with the wrapper for the reporting
     * node.
     */
    private val kmlNodeBalloonVisibilityChangedCallbackListener = CoreOnKMLNodeBalloonVisibilityChangedCallbackListener { kmlNode, balloonVisibility ->
        _kmlNodeBalloonVisibilityChanged.tryEmit(KmlDatasetKmlNodeBalloonVisibilityChanged(
            eventTarget = KmlNode.Factory.convertToPublic(kmlNode)!!,
            balloonVisibility = balloonVisibility
        ))
    }

    /**
     * Same buffering as the other event flows, so status bursts queue rather than blocking the
     * core callback.
     */
    private val _kmlNodeRefreshStatusChanged = MutableSharedFlow<KmlDatasetKmlNodeRefreshStatusChanged>(
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Emits when the refresh status of a KML node of this dataset changes.
     */
    public val kmlNodeRefreshStatusChanged: SharedFlow<KmlDatasetKmlNodeRefreshStatusChanged> = _kmlNodeRefreshStatusChanged.asSharedFlow()
    /**
     * The refresh error is read from the node at callback time and bundled with the status, so it
     * matches the status being reported.
     */
    private val kmlNodeRefreshStatusChangedCallbackListener = CoreOnKMLNodeRefreshStatusChangedCallbackListener { kmlNode, kmlRefreshStatus ->
        _kmlNodeRefreshStatusChanged.tryEmit(KmlDatasetKmlNodeRefreshStatusChanged(
            eventTarget = KmlNode.Factory.convertToPublic(kmlNode)!!,
            status = KmlRefreshStatus.Factory.convertToPublic(kmlRefreshStatus, kmlNode.refreshError?.convertToPublic())
        ))
    }

    /**
     * This block must stay below the listener properties. Initializers run in source order, so
     * moving it up would register listeners that are not yet set.
     */
    init {
        // The public constructors always pass true, so cache lookups for this core dataset return
        // this instance rather than a second wrapper.
        if (addToCache) {
            Factory.cache(coreKmlDataset, this)
        }
        coreKmlDataset.setKMLNetworkLinkMessageReceivedCallback(kmlNetworkLinkMessageReceivedCallbackListener)
        coreKmlDataset.setKMLNodeBalloonVisibilityChangedCallback(kmlNodeBalloonVisibilityChangedCallbackListener)
        coreKmlDataset.setKMLNodeRefreshStatusChangedCallback(kmlNodeRefreshStatusChangedCallbackListener)
    }

    /**
     * Provides caching support for KmlDataset.
     */
    internal object Factory: WrapperCachingFactory<CoreKMLDataset, KmlDataset>(::KmlDataset)
}
