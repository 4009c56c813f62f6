package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererType

/**
 * The symbology type of a generated renderer.
 */
public sealed class RendererType  (
    /**
     * The [CoreRendererType] wrapped by this RendererType.
     */
    internal val coreRendererType: CoreRendererType
){
    /**
     * The renderer is a class breaks renderer.
     */
    public object ClassBreaksRenderer : RendererType(CoreRendererType.CLASSBREAKSRENDERER)
    /**
     * The renderer is a dictionary renderer.
     */
    public object DictionaryRenderer : RendererType(CoreRendererType.DICTIONARYRENDERER)
    /**
     * The renderer is a simple renderer.
     */
    public object SimpleRenderer : RendererType(CoreRendererType.SIMPLERENDERER)
    /**
     * The renderer is a unique value renderer.
     */
    public object UniqueValueRenderer : RendererType(CoreRendererType.UNIQUEVALUERENDERER)
    /**
     * The renderer is an unsupported renderer.
     */
    public object UnsupportedRenderer : RendererType(CoreRendererType.UNSUPPORTEDRENDERER)
    /**
     * The renderer is a heatmap renderer.
     */
    public object HeatmapRenderer : RendererType(CoreRendererType.HEATMAPRENDERER)

    /**
     * The renderer is an unknown renderer type.
     */
    public object Unknown : RendererType(CoreRendererType.UNKNOWN)

    /**
     * Each core value maps to its own object. UnsupportedRenderer and Unknown stay distinct, so
     * callers must handle both.
     */
    public object Factory {
        /**
         * There is no else branch, so a new core constant has to be added here before this
         * compiles.
         */
        public fun convertToPublic(coreRendererType: CoreRendererType): RendererType =
            when (coreRendererType) {
                CoreRendererType.CLASSBREAKSRENDERER -> ClassBreaksRenderer
                CoreRendererType.DICTIONARYRENDERER -> DictionaryRenderer
                CoreRendererType.SIMPLERENDERER -> SimpleRenderer
                CoreRendererType.UNIQUEVALUERENDERER -> UniqueValueRenderer
                CoreRendererType.UNSUPPORTEDRENDERER -> UnsupportedRenderer
                CoreRendererType.HEATMAPRENDERER -> HeatmapRenderer
                CoreRendererType.UNKNOWN -> Unknown
            }
    }
}
