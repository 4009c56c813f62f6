package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSiteLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Site layer definition.
 */
public class SiteLayerDefinition internal constructor(
    internal val coreSiteLayerDefinition: CoreSiteLayerDefinition
) : JsonSerializable {

    /**
     * Constructor for [SiteLayerDefinition] specifying all fields.
     *
     * @param layerId     the layer id
     * @param nameField   the name field
     * @param siteIdField the site id field
     */
    public constructor(layerId: String, nameField: String, siteIdField: String) : this(CoreSiteLayerDefinition(layerId, nameField, siteIdField))

    /**
     * Support for converting to JSON strings.
     */
    private val jsonSerializable = JsonSerializableImpl(coreSiteLayerDefinition)

    /**
     * The layer id.
     */
    public val layerId: String
        get() = coreSiteLayerDefinition.layerId

    /**
     * The site name field.
     */
    public val nameField: String
        get() = coreSiteLayerDefinition.nameField

    /**
     * The site id field.
     */
    public val siteIdField: String
        get() = coreSiteLayerDefinition.siteIdField
    /**
     * Cache for unknownJson. It stays null until the first read and then keeps the converted map.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null
    /**
     * Only the first read converts the core map. Later reads return the same cached object.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreSiteLayerDefinition.unknownJSON.convertToPublic<String, Any>().also { _unknownJson = it }

    /**
     * Cache for unsupportedJson, filled on first read like _unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreSiteLayerDefinition.unsupportedJSON.convertToPublic<String, Any>().also { _unsupportedJson = it }
    /**
     * Output comes from the wrapped core definition, so it follows the core's current values.
     */
    override fun toJson(): String {
        return jsonSerializable.toJson()
    }

    /**
     * Factory for [SiteLayerDefinition].
     */
    internal object Factory : WrappingFactory<CoreSiteLayerDefinition, SiteLayerDefinition>(::SiteLayerDefinition)

    /**
     * Companion object for [SiteLayerDefinition].
     */
    public companion object {
        /**
         * Attempts to convert the specified [json] string into a [SiteLayerDefinition] instance. Returns
         * a null value if the conversion fails.
         *
         * @param json                  the JSON string to parse to a SiteLayerDefinition
         * @return a SiteLayerDefinition, or null
         */
        public fun fromJsonOrNull(json: String): SiteLayerDefinition? {
            // Any Throwable from parsing or wrapping is caught here and turned into null.
            val result = runCatching { SiteLayerDefinition.Factory.convertToPublic(CoreSiteLayerDefinition.fromJSON(json)) }
            return result.getOrNull()
        }
    }
}
