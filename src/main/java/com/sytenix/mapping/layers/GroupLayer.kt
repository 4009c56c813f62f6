package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A collection of layers that behave as a single group for certain operations such as toggling the
 * visibility of the grouped layers.
 */
public class GroupLayer internal constructor(
    internal val coreGroupLayer: CoreGroupLayer,
    addToCache: Boolean
) : Layer(coreGroupLayer) {

    /**
     * Only this flag decides registration. The public constructor passes true, and the Factory
     * passes along its own choice.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGroupLayer, this)
        }
    }

    /**
     * Wraps the given layers in a new core vector. The empty default gives an empty group.
     */
    public constructor(layers: Iterable<Layer> = ArrayList<Layer>()) :
        this(CoreGroupLayer(createCoreVector(layers, CoreElementType.LAYER)), true)

    /**
     * Gets the layers which are children of the group layer.
     */
    public val layers: List<Layer>
        get() {
            // The core layer collection is wrapped once, on first access.
            if (!::_layers.isInitialized) {
                // The wrapped list is kept and returned on later reads, so every caller sees the
                // same list object.
                _layers = coreGroupLayer.layers.convertToPublic()
            }
            return _layers
        }
    private lateinit var _layers: MutableListImpl<Layer>

    /**
     * Indicates whether the children layers and their symbol swatch should be displayed in the legend.
     */
    public var showChildrenInLegend: Boolean
        get() = coreGroupLayer.showChildrenInLegend
        set(value) { coreGroupLayer.showChildrenInLegend = value }

    /**
     * The visibility behavior of the group layer.
     *
     * @see [GroupVisibilityMode]
     */
    public var visibilityMode: GroupVisibilityMode
        get() = GroupVisibilityMode.Factory.convertToPublic(coreGroupLayer.visibilityMode)
        set(value) {
            // Only the core value is stored. The getter rebuilds the public value through the
            // Factory, which returns the matching singleton.
            coreGroupLayer.visibilityMode = value.coreGroupVisibilityMode
        }

    /**
     * The clone is a separate core object and is wrapped through the Factory. The !! throws if
     * that conversion yields null.
     */
    override fun clone(): GroupLayer = Factory.convertToPublic(coreGroupLayer.clone() as CoreGroupLayer)!!

    /**
     * New wrappers are built through the internal constructor, with the Factory choosing whether
     * they are cached.
     */
    public object Factory : WrapperCachingFactory<CoreGroupLayer, GroupLayer>(
        { coreGroupLayer, addToCache -> GroupLayer(coreGroupLayer, addToCache) }
    )
}
