package com.sytenix.mapping.symbology

import com.sytenix.data.Feature
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Graphic

/** The renderer classes define how graphics or features of a GraphicsOverlay or FeatureLayer are symbolized.
 *
 * Different kinds of renderers exist to assign symbols to
 * their associated graphic or feature. For instance, a SimpleRenderer
 * applies the same symbol to all graphics or features, while the UniqueValueRenderer assigns symbols based on
 * a specific attribute's value.
 */
public sealed class Renderer(internal val coreRenderer: CoreRenderer) :
    JsonSerializable by JsonSerializableImpl(coreRenderer) {

    /** The [com.sytenix.mapping.symbology.RendererType].
     */
    internal val objectType: RendererType
        get() = RendererType.Factory.convertToPublic(coreRenderer.objectType)


    /**
     * Cache for sceneProperties. It is filled on first read or by the setter, so later reads
     * return the same wrapper.
     */
    private var _sceneProperties: RendererSceneProperties? = null

    /** The scene properties of the renderer.
     */
    public var sceneProperties: RendererSceneProperties
        get() = _sceneProperties ?: RendererSceneProperties.Factory.convertToPublic(coreRenderer.sceneProperties)!!.also {
            _sceneProperties = it
        }
        set(value) {
            // The cache and the core are both updated, so a read after a write returns the exact
            // object that was assigned.
            _sceneProperties = value
            coreRenderer.sceneProperties = value.coreRendererSceneProperties
        }


    /**
     * Converted on first read only. Later reads return this map even if the core's unknown JSON
     * changes afterwards.
     */
    private var _unknownJson: Map<String, Any?>? = null

    /** The unknown JSON loaded to a [Renderer].
     * This property can be used to preserve JSON properties
     * in the renderer not yet defined in the ArcGIS Maps SDK.
     */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: coreRenderer.unknownJSON.convertToPublic<String, Any?>().also {
            _unknownJson = it
        }


    /**
     * Same caching as unknownJson: converted once, then reused for every later read.
     */
    private var _unsupportedJson: Map<String, Any?>? = null

    /** The unsupported JSON loaded to a [Renderer].
     * This property can be used to preserve JSON properties in
     * the deserialized renderer not yet supported in the ArcGIS Maps SDK.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: coreRenderer.unsupportedJSON.convertToPublic<String, Any?>().also {
            _unsupportedJson = it
        }


    /** Get whether to rotate symbols as the map is panned or zoomed.
     */
    public var rotationType: RotationType
        get() = RotationType.Factory.convertToPublic(coreRenderer.rotationType)
        set(value) {
            coreRenderer.rotationType = value.coreRotationType
        }


    /** The name of a field or an expression that specifies the rotation of symbols.
     */
    public var rotationExpression: String
        get() = coreRenderer.rotationExpression
        set(value) {
            coreRenderer.rotationExpression = value
        }


    public companion object {

        /** Creates a [Renderer] from a JSON string. Note that this method returns null if creation fails.
         *
         * @param [json] The source json.
         */
        public fun fromJsonOrNull(json: String): Renderer? =
            try {
                // Any Throwable from parsing or wrapping gives null. A core type the factory does
                // not map also gives null.
                Factory.convertToPublic(CoreRenderer.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
    }


    /**
     * Check to see if two objects are equal. Two Renderers are considered equal if their underlying
     * core renderers are equal.
     */
    public override fun equals(other: Any?): Boolean {
        // Equality goes by the core renderers, so two separate wrappers around equal core objects
        // are equal.
        return when (other) {
            is Renderer -> coreRenderer.equals(other.coreRenderer)
            else -> false
        }
    }

    /**
     * Returns a hash code value for the object, taken from the underlying data.
     */
    public override fun hashCode(): Int {
        // The hash is taken from the core object so it stays consistent with equals; toInt fits it
        // to the Int contract.
        return coreRenderer.hash.toInt()
    }


    /** Returns the symbol used to display the specified feature.
     *
     * @param feature the feature to obtain the symbol for.
     *
     * @return a copy of the symbol used in the renderer, or null if the feature is to be hidden.
     */
    public fun getSymbol(feature: Feature, applyAttributeOverrides: Boolean = false): Symbol? {
        // By default attribute overrides are not applied. A null from the core passes through as
        // null, which means the feature is hidden.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForFeatureWithAttributeOverrides(
                feature.coreFeature,
                applyAttributeOverrides
            )
        )
    }


    /** Returns the symbol used to display a specified graphic.
     *
     * @param graphic the graphic to obtain the symbol for.
     *
     * @return the symbol used in the renderer, or null if the graphic is to be hidden.
     */
    public fun getSymbol(graphic: Graphic, applyAttributeOverrides: Boolean = false): Symbol? =
        Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForGraphicWithAttributeOverrides(
                graphic.coreGraphic,
                applyAttributeOverrides
            )
        )


    public abstract fun clone(): Renderer


    /**
     * Picks the concrete Renderer subclass from the core object's type.
     */
    internal object Factory : RendererFactory()
}
