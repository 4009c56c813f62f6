package com.sytenix.mapping.kml

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Color
import com.sytenix.geometry.Envelope
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreIconUpdatedCallbackCallbackListener
import com.sytenix.internal.jni.CoreKMLNode
import com.sytenix.internal.jni.CoreRefreshStatusChangedCallbackCallbackListener
import com.sytenix.mapping.TimeExtent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import com.sytenix.internal.jni.CoreElement

/**
 * Base class for KML Nodes.
 * A KMLNode is an element in the collection of KML features in a given dataset.
 */
public sealed class KmlNode(
    /**
 * Gets the internal core.KMLNode.
 */
    internal val coreKmlNode: CoreKMLNode) {

    /**
     * Gets or sets the address associated with the KML Node.
     */
    public var address: String
        get() = coreKmlNode.address
        set(value) {
                    coreKmlNode.address = value
        }

    /**
     * Gets the background color of the balloon.
     */
    public val balloonBackgroundColor: Color
        get() = Color.Factory.convertToPublic(coreKmlNode.balloonBackgroundColor)

    /**
     * Gets the balloon content.
     */
    public val balloonContent: String
        get() = coreKmlNode.balloonContent

    /**
     * Gets or sets the description of the KML Node.
     */
    public var description: String
        get() = coreKmlNode.description
        set(value) {
                    coreKmlNode.description = value
        }

    private var _extent: Envelope? = null

    /**
     * Gets the geographical extents of the KML Node.
     */
    public val extent: Envelope?
        get() {
            // Converted once and kept, so later reads skip the core node. A null result is not
            // kept, so reads keep querying the core node while it has no extent.
            if (_extent == null) _extent = Envelope.Factory.convertToPublic(coreKmlNode.extent)
            return _extent
        }

    private var _highlightStyle: KmlStyle? = null

    /**
     * Gets or sets the highlight style of the KML Node.
     */
    public var highlightStyle: KmlStyle?
        get() {
            // This uses the same lazy caching as extent: a wrapper is kept only after the first
            // non-null read.
            if (_highlightStyle == null) _highlightStyle = KmlStyle.Factory.convertToPublic(coreKmlNode.highlightStyle)
            return _highlightStyle
        }
        set(value) {
            // The cache is set before the core node so the getter hands back the caller's object;
            // null clears both.
            _highlightStyle = value
                    coreKmlNode.highlightStyle = value?.coreKmlStyle
        }

    /**
     * Gets or sets the Id of the KML Node.
     */
    public var id: String
        get() = coreKmlNode.id
        set(value) {
                    coreKmlNode.id = value
        }

    /**
     * Gets or sets whether the KML Node is highlighted or not.
     */
    public var isHighlighted: Boolean
        get() = coreKmlNode.isHighlighted
        set(value) {
                    coreKmlNode.isHighlighted = value
        }

    /**
     * Gets or sets the KMLNode's visibility.
     */
    public var isVisible: Boolean
        get() = coreKmlNode.isVisible
        set(value) {
                    coreKmlNode.isVisible = value
        }

    /**
     * Gets or sets the name of the KML Node.
     */
    public var name: String
        get() = coreKmlNode.name
        set(value) {
                    coreKmlNode.name = value
        }

    /**
     * Gets the KML Node type.
     */
    internal val objectType: KmlNodeType
        get() = KmlNodeType.Factory.convertToPublic(coreKmlNode.objectType)

    private var _parentNode: KmlNode? = null

    /**
     * Returns the parent node of this node.
     * If this node is a top-level node, null is returned
     * since it has no parent.
     */
    public val parentNode: KmlNode?
        get() {
            // For a top-level node the result is null, which is never cached, so every read asks
            // the core node again.
            if (_parentNode == null) _parentNode = Factory.convertToPublic(coreKmlNode.parentNode)
            return _parentNode
        }

    /**
     * Gets or sets the snippet text of the KML Node.
     */
    public var snippet: String
        get() = coreKmlNode.snippet
        set(value) {
                    coreKmlNode.snippet = value
        }

    /**
     * Property that returns the suggested max lines for displaying the snippet (in the place
     * of the description in the tree views).
     */
    public var snippetMaxLines: Int
        get() = coreKmlNode.snippetMaxLines
        set(value) {
                    coreKmlNode.snippetMaxLines = value
        }

    private var _style: KmlStyle? = null

    /**
     * Gets or sets the style of the KMLNode.
     */
    public var style: KmlStyle?
        get() {
            if (_style == null) _style = KmlStyle.Factory.convertToPublic(coreKmlNode.style)
            return _style
        }
        set(value) {
            _style = value
                    coreKmlNode.style = value?.coreKmlStyle
        }

    private var _timeExtent: TimeExtent? = null

    /**
     * Gets or sets the time extents of the KML Node.
     */
    public var timeExtent: TimeExtent?
        get() {
            if (_timeExtent == null) _timeExtent = TimeExtent.Factory.convertToPublic(coreKmlNode.timeExtent)
            return _timeExtent
        }
        set(value) {
            _timeExtent = value
                    coreKmlNode.timeExtent = value?.coreTimeExtent
        }

    private var _uxIcon: BitmapDrawable? = null

    /**
     * Gets the KML Node's current user interface icon.
     */
    public val uxIcon: BitmapDrawable?
        get() {
            // A missing core icon leaves the cache null, so the conversion is retried on the next
            // read.
            if (_uxIcon == null) _uxIcon = coreKmlNode.uxIcon?.bitmapDrawable
            return _uxIcon
        }

    /**
     * Gets the user interface icon color of the KMLNode.
     */
    public val uxIconColor: Color
        get() = Color.Factory.convertToPublic(coreKmlNode.uxIconColor)

    /**
     * Gets the user interface icon id for the KMLNode.
     */
    public val uxIconId: Int
        get() = coreKmlNode.uxIconId

    private var _viewpoint: KmlViewpoint? = null

    /**
     * Gets or sets the viewpoint of the KML Node.
     */
    public var viewpoint: KmlViewpoint?
        get() {
            if (_viewpoint == null) _viewpoint = KmlViewpoint.Factory.convertToPublic(coreKmlNode.viewpoint)
            return _viewpoint
        }
        set(value) {
            _viewpoint = value
                    coreKmlNode.viewpoint = value?.coreKmlViewpoint
        }

    /**
     * Seeded from the core node's current status and error, so collectors get a value before any
     * change callback fires.
     */
    private val _refreshStatus: MutableStateFlow<KmlRefreshStatus> =
        MutableStateFlow(KmlRefreshStatus.Factory.convertToPublic(coreKmlNode.refreshStatus, coreKmlNode.refreshError?.convertToPublic()))

    /**
     * A property describing the KMLNode's refresh status.
     */
    public val refreshStatus: StateFlow<KmlRefreshStatus> = _refreshStatus.asStateFlow()

    private val refreshStatusChangedEventCallbackListener = CoreRefreshStatusChangedCallbackCallbackListener {
                // The callback reads status and error back from the core node; the StateFlow skips
                // a value equal to the current one.
                _refreshStatus.value = KmlRefreshStatus.Factory.convertToPublic(coreKmlNode.refreshStatus, coreKmlNode.refreshError?.convertToPublic())
    }

    /**
     * With no replay and an unbounded buffer that drops the oldest entry, tryEmit never fails or
     * blocks; an update raised while nobody collects is lost.
     */
    private val _iconUpdate = MutableSharedFlow<Unit>(
        extraBufferCapacity = Integer.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A flow that indicates when the icon changes.
     */
    internal val iconUpdate: SharedFlow<Unit> = _iconUpdate.asSharedFlow()

    /**
     * A callback that is called when the icon changes.
     */
    private val iconUpdateCallbackListener = CoreIconUpdatedCallbackCallbackListener {
        _uxIcon = null
        _iconUpdate.tryEmit(Unit)
    }

    /**
     * Registered after the listener and flow properties above, which Kotlin initializes in textual
     * order, so neither listener is null when passed in. This base init runs before any subclass
     * init.
     */
    init {
        coreKmlNode.setIconUpdateCallback(iconUpdateCallbackListener)
        coreKmlNode.setRefreshStatusChangedEventCallback(refreshStatusChangedEventCallbackListener)
    }

    /**
     * Saves the current KML Node to the file specified in the filePath parameter.
     *
     * @param filePath Path to a file where the node will be saved as KML 2.3 xml file.
     */
    public suspend fun saveAs(filePath: String): Result<Unit> {
        // runCatching also catches CancellationException, which is why it is rethrown below.
        val result = runCatching<Unit> {
            // A null task wrapper makes !! throw inside runCatching, so it comes back as a failed
            // Result rather than escaping.
            val coreTask = CoreTaskWrapper.Factory.convertToPublic(coreKmlNode.saveAsAsync(filePath))!!
            coreTask.await()
        }
        // Cancellation is passed on to the caller instead of being returned as a failure.
        val exception = result.exceptionOrNull()
        if (exception is CancellationException) throw exception
        return result
    }

    public object Factory : KmlNodeFactory()
}

/**
 * Calls CoreElement.fromKMLNode on every read; the result is not kept on the node.
 */
internal val KmlNode.coreElementForKmlNode: CoreElement get() = CoreElement.fromKMLNode(coreKmlNode)
