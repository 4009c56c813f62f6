package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLevelLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Level layer definition.
 */
public class LevelLayerDefinition internal constructor(
    internal val coreLevelLayerDefinition: CoreLevelLayerDefinition
) : JsonSerializable {

    /**
     * Constructor for level layer definition specifying all fields.
     *
     * @param layerId             the layer id
     * @param levelIdField        the level id field
     * @param levelNumberField    the level number field
     * @param shortNameField      the short name field
     * @param longNameField       the long name field
     * @param verticalOrderField  the vertical order field
     * @param facilityIdField     the facility id field
     */
    public constructor(
        layerId: String,
        levelIdField: String,
        levelNumberField: String,
        shortNameField: String,
        longNameField: String,
        verticalOrderField: String,
        facilityIdField: String
    ) : this(CoreLevelLayerDefinition(layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField))

    /**
     * Support for converting to JSON strings.
     */
    private val jsonSerializable = JsonSerializableImpl(coreLevelLayerDefinition)

    /**
     * The facility id field.
     */
    public val facilityIdField: String
        get() = coreLevelLayerDefinition.facilityIdField

    /**
     * The layer id.
     */
    public val layerId: String
        get() = coreLevelLayerDefinition.layerId

    /**
     * The level id field.
     */
    public val levelIdField: String
        get() = coreLevelLayerDefinition.levelIdField

    /**
     * The level number field.
     */
    public val levelNumberField: String
        get() = coreLevelLayerDefinition.levelNumberField

    /**
     * The long name field.
     */
    public val longNameField: String
        get() = coreLevelLayerDefinition.longNameField

    /**
     * The short name field.
     */
    public val shortNameField: String
        get() = coreLevelLayerDefinition.shortNameField

    /**
     * The vertical order field.
     */
    public val verticalOrderField: String
        get() = coreLevelLayerDefinition.verticalOrderField
    /**
     * Cache for unknownJson. It stays null until the first read and then keeps the converted map
     * for the life of this object.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Only the first read converts the core map. Later reads return the cached wrapper, so every
     * caller sees the same map object.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreLevelLayerDefinition.unknownJSON.convertToPublic<String, Any>().also { _unknownJson = it }

    /**
     * Cache for unsupportedJson, filled on first read in the same way as _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreLevelLayerDefinition.unsupportedJSON.convertToPublic<String, Any>().also { _unsupportedJson = it }
    /**
     * Serialization goes through jsonSerializable, which wraps this same core definition, so the
     * output follows the core's current field values.
     */
    override fun toJson(): String {
        return jsonSerializable.toJson()
    }

    /**
     * Factory for [LevelLayerDefinition].
     */
    internal object Factory : WrappingFactory<CoreLevelLayerDefinition, LevelLayerDefinition>(::LevelLayerDefinition)

    /**
     * Companion object for [LevelLayerDefinition].
     */
    public companion object {
        /**
         * Attempts to convert the specified [json] string into a [LevelLayerDefinition] instance. Returns
         * a null value if the conversion fails.
         *
         * @param json                  the JSON string to parse to a LevelLayerDefinition
         * @return a LevelLayerDefinition, or null
         */
        public fun fromJsonOrNull(json: String): LevelLayerDefinition? {
            // runCatching catches any Throwable thrown while parsing or wrapping, so malformed
            // JSON and any other failure here both end up as null.
            val result = runCatching { LevelLayerDefinition.Factory.convertToPublic(CoreLevelLayerDefinition.fromJSON(json)) }
            // Callers get null instead of an exception and cannot tell why the conversion failed.
            return result.getOrNull()
        }
    }
}
