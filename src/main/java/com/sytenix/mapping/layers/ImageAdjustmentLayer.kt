package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreImageAdjustmentLayer

/**
 * Abstract class that represents an image layer that allows for image adjustment.
 */
public sealed class ImageAdjustmentLayer(internal val coreImageAdjustmentLayer: CoreImageAdjustmentLayer) :
    Layer(coreImageAdjustmentLayer) {

    /**
     * Used by subclasses that hand over their core layer together with a reference the core layer
     * does not need; only [coreLayer] is kept.
     */
    protected constructor(coreLayer: CoreImageAdjustmentLayer, coreReference: Any?) : this(coreLayer)

    /**
     * The brightness of the image.
     */
    public var brightness: Float
        get() = coreImageAdjustmentLayer.brightness
        set(value) {
            coreImageAdjustmentLayer.brightness = value
        }

    /**
     * The contrast of the image.
     */
    public var contrast: Float
        get() = coreImageAdjustmentLayer.contrast
        set(value) {
            coreImageAdjustmentLayer.contrast = value
        }

    /**
     * The gamma of the image.
     */
    public var gamma: Float
        get() = coreImageAdjustmentLayer.gamma
        set(value) {
            coreImageAdjustmentLayer.gamma = value
        }

    /**
     * The type-dispatching Factory wraps the clone as its concrete subclass. The !! throws when
     * the core layer type is not handled there.
     */
    override fun clone(): ImageAdjustmentLayer = Factory.convertToPublic(coreImageAdjustmentLayer.clone() as CoreImageAdjustmentLayer)!!

    public object Factory : ImageAdjustmentLayerFactory()
}
