/*
 * Bridges StringEncodable values and kotlinx.serialization: encoding writes the value's encoding
 * string, and decoding reads a string and looks it up through the SealedClassStringDecoder passed
 * in at construction.
 */
package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [StringEncodable] value as its encoding, and decodes it with [stringDecoder].
 */
internal open class StringEncodableSerializer<T : StringEncodable>(
    serialName: String,
    private val stringDecoder: SealedClassStringDecoder<T>
) : KSerializer<T> {

    /**
     * The serial name comes from the caller, so each instance can describe its own type.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeString(value.encoding)
    }

    /**
     * With the base decode, an unknown string throws IllegalArgumentException; a decoder map
     * holding only "a" fails on "b".
     */
    override fun deserialize(decoder: Decoder): T = stringDecoder.decode(decoder.decodeString())
}
