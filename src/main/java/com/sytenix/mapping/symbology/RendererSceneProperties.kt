package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererSceneProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Configuration fields for renderers for data in 3D scenes.
 */
public class RendererSceneProperties(

    /**
     * The [CoreRendererSceneProperties] wrapped by this RendererSceneProperties.
     */
    internal val coreRendererSceneProperties: CoreRendererSceneProperties
) {
    /**
     * Arcade expression to drive the extrusion of the data.
     */
    public var extrusionExpression: String
        get() = coreRendererSceneProperties.extrusionExpression
                set(value) {
                    // The wrapper keeps no copy of its own. The value goes straight into the core
                    // object, and the getter reads it back from there.
                    coreRendererSceneProperties.extrusionExpression = value
                }
    /**
     * The ExtrusionMode for this object. Feature data is mapped to symbolize heights differently depending on the extrusion mode. See ExtrusionMode for more detail.
     */
    public var extrusionMode: com.sytenix.mapping.symbology.ExtrusionMode
        get() = com.sytenix.mapping.symbology.ExtrusionMode.Factory.convertToPublic(coreRendererSceneProperties.extrusionMode)
        set(value) {coreRendererSceneProperties.extrusionMode = value.coreExtrusionMode}
    /**
     * Arcade expression to drive the heading of a point symbol.
     */
    public var headingExpression: String
        get() = coreRendererSceneProperties.headingExpression
                set(value) {
                    coreRendererSceneProperties.headingExpression = value
                }
    /**
     * Arcade expression to drive the pitch of a point symbol.
     */
    public var pitchExpression: String
        get() = coreRendererSceneProperties.pitchExpression
                set(value) {
                    coreRendererSceneProperties.pitchExpression = value
                }
    /**
     * Arcade expression to drive the roll of a point symbol.
     */
    public var rollExpression: String
        get() = coreRendererSceneProperties.rollExpression
                set(value) {
                    coreRendererSceneProperties.rollExpression = value
                }

    /**
     * Every parameter has a default, so a call with no arguments or with one string resolves to
     * this constructor. Heading, pitch and roll are not passed here.
     */
    public constructor(

        /**
         * Creates an instance with the given extrusionExpression.
         */
        extrusionExpression: String = "",
        /**
         * Creates an instance with the given extrusionMode.
         */
        extrusionMode: ExtrusionMode = ExtrusionMode.None,
    ) : this(
        CoreRendererSceneProperties(extrusionExpression,
            extrusionMode.coreExtrusionMode
        )
    )


    /**
     * No parameter has a default, so all three strings are needed to reach this constructor.
     * Extrusion settings are not passed here.
     */
    public constructor(

        /**
         * Creates an instance with the given headingExpression, pitchExpression, rollExpression.
         *
         */
        headingExpression: String,
        /**
         * Creates an instance with the given headingExpression, pitchExpression, rollExpression.
         *
         */
        pitchExpression: String,
        /**
         * Creates an instance with the given headingExpression, pitchExpression, rollExpression.
         *
         */
        rollExpression: String,
    ) : this(
        CoreRendererSceneProperties(headingExpression,
            pitchExpression,
            rollExpression
        )
    )


    /**
     * Builds a wrapper around an existing core object through the primary constructor, so setters
     * on that wrapper change the shared core object.
     */
    public object Factory : WrappingFactory<CoreRendererSceneProperties,RendererSceneProperties>(
        ::RendererSceneProperties)
}
