package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGraphicsRenderingMode

/**
 * The private constructor limits instances to Dynamic and Static, each a singleton holding one
 * core value.
 */
public sealed class GraphicsRenderingMode private constructor(
    internal val coreGraphicsRenderingMode: CoreGraphicsRenderingMode
) {

    /**
     * Each graphic, in their current sorted order, will be rendered one at a time on top
     * of the previous graphics. When the draw order changes or there are graphics
     * changes, the display will update immediately to match the new state.
     */
    public object Dynamic : GraphicsRenderingMode(CoreGraphicsRenderingMode.DYNAMIC)

    /**
     * Creates a snapshot of the graphics in their current state and caches it as a single image.
     * This image will be re-displayed when the [MapView] or [SceneView] changes pan, zoom, rotation and such.
     */
    public object Static : GraphicsRenderingMode(CoreGraphicsRenderingMode.STATIC)

    internal object Factory {
        fun convertToPublic(coreGraphicsRenderingMode: CoreGraphicsRenderingMode): GraphicsRenderingMode {
            // Used as an expression, this when must cover every core constant, so a new one fails
            // compilation until it is mapped here.
            return when(coreGraphicsRenderingMode) {
                CoreGraphicsRenderingMode.DYNAMIC -> Dynamic
                CoreGraphicsRenderingMode.STATIC -> Static
            }
        }
    }

}
