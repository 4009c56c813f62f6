/*
 * Lets kotlinx.serialization carry a Basemap as one string value: serialize writes its toJson
 * text, and deserialize rebuilds it through Basemap.fromJsonOrNull.
 */
package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [KSerializer] for [Basemap]
 */
internal object BasemapSerializer : KSerializer<Basemap> {
    /**
     * The string kind makes encoders treat the basemap as plain text.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Basemap", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Basemap) {
        encoder.encodeString(value.toJson())
    }

    override fun deserialize(decoder: Decoder): Basemap {
        // Text that can't be parsed gives null, so !! throws here.
        return Basemap.fromJsonOrNull(decoder.decodeString())!!
    }
}
