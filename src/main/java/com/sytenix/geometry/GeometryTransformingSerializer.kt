/*
 * Converts between Geometry and kotlinx JSON by way of the geometry's own JSON text. serialize
 * parses toJson() into a JSON tree and embeds it, and deserialize turns the decoded tree back into
 * text for Geometry.fromJsonOrNull.
 */
package com.sytenix.geometry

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
 * Serializes a [Geometry] as its JSON object, for example an envelope in a portal's JSON.
 */
internal object GeometryTransformingSerializer : KSerializer<Geometry> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * Works only under a Json format, because any other encoder fails the JsonEncoder cast with a
     * ClassCastException.
     */
    override fun serialize(encoder: Encoder, value: Geometry) {
        (encoder as JsonEncoder).encodeJsonElement(Json.parseToJsonElement(value.toJson()))
    }

    override fun deserialize(decoder: Decoder): Geometry {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        // Text that fromJsonOrNull rejects becomes a SerializationException that quotes the
        // element.
        return Geometry.fromJsonOrNull(element.toString())
            ?: throw SerializationException("not a geometry: $element")
    }
}
