package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLayerFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A class to help define a layer in an indoor map.
 */
public class LayerFloorDefinition(
    internal val coreLayerFloorDefinition: CoreLayerFloorDefinition
) : JsonSerializable {
    /**
     * toJson is delegated to this helper over the same core object.
     */
    private val jsonSerializable = JsonSerializableImpl(coreLayerFloorDefinition)

    /**
     * Constructs a [LayerFloorDefinition].
     */
    public constructor(floorField: String) :
            this(CoreLayerFloorDefinition(floorField))

    /**
     * Stores the [Factory] for [LayerFloorDefinition].
     */
    public object Factory :
        WrappingFactory<CoreLayerFloorDefinition, LayerFloorDefinition>(::LayerFloorDefinition)

    override fun toJson(): String = jsonSerializable.toJson()

    public companion object {
        /**
         * Creates a new [LayerFloorDefinition] from the given [json], or null if the content in [json]
         * is not valid.
         *
         * @return A new [LayerFloorDefinition] instance, or null if the [json] is invalid.
         */
        public fun fromJsonOrNull(json: String): LayerFloorDefinition? =
            runCatching {
                // Any exception from parsing or wrapping is caught, so invalid JSON yields null
                // instead of throwing.
                Factory.convertToPublic(CoreLayerFloorDefinition.fromJSON(json))
            }.getOrNull()
    }

    /**
     * The field in the layer that is used as the floor reference. For example, the facility layer uses the field name that
     * contains the facility IDs.
     */
    public val floorField: String
        get() = coreLayerFloorDefinition.floorField

    /**
     * Converted on first read and kept, and exposed as a read-only Map. Unlike these maps,
     * floorField is read from the core object on every access.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Keys/values in JSON objects which are not understood by the SDK.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreLayerFloorDefinition.unknownJSON.convertToPublic<String, Any>().also {
            _unknownJson = it
        }

    /**
     * Uses the same one-time conversion as _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Keys/values associated with keys supported by the JSON object but not supported by the SDK.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreLayerFloorDefinition.unsupportedJSON.convertToPublic<String, Any>().also {
            _unsupportedJson = it
        }
}
