/*
 * Maps a Basemap to and from an arbitrary JSON value by way of its JSON text. The Basemap's toJson
 * string is parsed into an element on write, and an element's text goes to fromJsonOrNull on read.
 * Both directions cast to the Json-specific encoder or decoder, so only the Json format can use
 * this serializer.
 */
package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Serializes a [Basemap] as its JSON object, for example the default basemap in a portal's JSON.
 */
internal object BasemapTransformingSerializer : KSerializer<Basemap> {
    /**
     * Borrowing JsonElement's descriptor declares the value as free-form JSON rather than a fixed
     * structure.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Basemap) {
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(value.toJson()))
    }

    override fun deserialize(decoder: Decoder): Basemap {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        // A null parse is turned into a SerializationException that carries the rejected element.
        return Basemap.fromJsonOrNull(element.toString())
            ?: throw SerializationException("not a basemap: $element")
    }
}
