package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreVisibilityChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.Item
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import com.sytenix.internal.jni.CoreElement

/**
 * A class that represents a layer of content that is displayed in a map or scene.
 *
 * @property attribution Attribution information for data from a layer.
 */
public sealed class Layer(
    /**
     * the underlying core layer.
     */
    internal val coreLayer: CoreLayer
) : LayerContent by LayerContentImpl(coreLayer), Loadable by LoadableImplWithCore(coreLayer) {

    public open val attribution : String
        get() = coreLayer.getAttribution()

    /** A description for the layer.
     */
    public var description : String
        get() = coreLayer.getDescription()
        set(value) {
            coreLayer.setDescription(value)
        }

    /** The full extent of the layer in its spatial reference.
     */
    public val fullExtent : Envelope?
        get() = _fullExtent ?: run {
            // A null result is not kept, so a later read asks the core again.
            Envelope.Factory.convertToPublic(coreLayer.getFullExtent()).also {
                _fullExtent = it
            }
        }

    /** The Identifier to the Layer. If no ID or name is specified the
     * default value of `invalidId()` is used. Clients should use
     * the Layer identifier when needing to uniquely identify a layer.
     */
    public var id : String
        get() = coreLayer.getId()
        set(value) {
            coreLayer.setId(value)
        }

    /** Get if the `Layer` is identifiable.
     *
     * @return `true` if identifiable, `false` if not identifiable.
     */
    public fun isIdentifyEnabled() : Boolean {
        return coreLayer.getIsIdentifyEnabled()
    }

    /** The portal item that was used to create the layer, or `null` if there is none.
     */
    public val item : Item?
        get() = _item ?: run {
            Item.Factory.convertToPublic(coreLayer.getItem()).also {
                _item = it
            }
        }

    /** The maximum scale at which the layer is visible.
     */
    public var maxScale : Double?
        get() {
            // A core value of zero, below zero or NaN means no limit and reads as null; for
            // example 0.0 gives null and 5000.0 gives 5000.0.
            return if (coreLayer.getMaxScale().lte(0.0) || coreLayer.getMaxScale().isNaN()) {
                null
            } else {
                coreLayer.getMaxScale()
            }
        }
        set(value) {
            // Null, NaN and negative inputs are all stored as 0.0, so setting -1.0 reads back as
            // null.
            coreLayer.setMaxScale(if (value == null || value.isNaN() || value < 0) 0.0 else value)
        }

    /** The minimum scale at which the layer is visible.
     */
    public var minScale : Double?
        get() {
            // Same mapping as maxScale: a non-positive or NaN core value reads as null.
            return if (coreLayer.getMinScale().lte(0.0) || coreLayer.getMinScale().isNaN()) {
                null
            } else {
                coreLayer.getMinScale()
            }
        }
        set(value) {
            // Null, NaN or negative input is stored as 0.0, matching maxScale.
            coreLayer.setMinScale(if (value == null || value.isNaN() || value < 0) 0.0 else value)
        }

    /** The type of layer for the layer instance.
     */
    internal val objectType : LayerType
        get() = LayerType.Factory.convertToPublic(coreLayer.getObjectType())

    /** The opacity to apply to the layer.
     */
    public var opacity : Float
        get() = coreLayer.getOpacity()
        set(value) {
            coreLayer.setOpacity(value)
        }

    /** Get the spatial reference of the layer.
     *
     * @return The [SpatialReference].
     */
    public val spatialReference : SpatialReference?
        get() = _spatialReference ?: run {
            SpatialReference.Factory.convertToPublic(coreLayer.getSpatialReference()).also {
                _spatialReference = it
            }
        }

    /** The `Flow` of visibility events indicating whether the `Layer` instance's visibility has
     * changed.
     *
     * @return the [Flow] of changed visibility values.
     */
    private val _visibilityChanged = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * There is no replay, so collectors receive only the visibility changes that happen after they
     * start collecting.
     */
    public val visibilityChanged : SharedFlow<Boolean> = _visibilityChanged.asSharedFlow()

    internal var _fullExtent: Envelope? = null
    /**
     * Internal so subclass constructors can preset the cached value.
     */
    internal var _item: Item? = null
    private var _spatialReference: SpatialReference? = null

    /**
     * With an unbounded buffer and DROP_OLDEST, tryEmit never suspends or fails, so the core
     * callback never blocks.
     */
    private val visibilityChangedCallbackListener = CoreVisibilityChangedCallbackListener { visibility ->
        _visibilityChanged.tryEmit(visibility)
    }

    init {
        // The listener is held in a field, so it lives as long as this layer.
        coreLayer.setVisibilityChangedCallback(visibilityChangedCallbackListener)
    }

    override fun equals(other: Any?): Boolean {
        return if (other != null && other is Layer) {
            // Equality follows the core object, so two wrappers of the same core layer compare
            // equal.
            this.coreLayer == other.coreLayer
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // The hash is taken from the core, so equal wrappers hash alike.
        return coreLayer.getHash().toInt()
    }

    public abstract fun clone(): Layer

    internal object Factory : LayerFactory()

    public companion object {
        // The identifier value the core uses for a layer without a valid ID.
        internal fun invalidId(): Int = CoreLayer.invalidId().toInt()
    }
}

/**
 * Gets the Core [CoreElement] for this [Layer].
 */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(coreLayer)
