/*
 * Stores an Instant as a bare count of epoch milliseconds, so any sub-millisecond part is lost on
 * a round trip.
 */
package com.sytenix.internal.io

import java.time.Instant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom serializer for java.time.Instant that serializes only the number of milliseconds.
 */
internal object InstantMillisecondsSerializer : KSerializer<Instant> {
	/**
	 * The primitive LONG kind makes formats such as JSON write a plain number rather than an
	 * object.
	 */
	override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.LONG)
	override fun deserialize(decoder: Decoder): Instant = Instant.ofEpochMilli(decoder.decodeLong())
	/**
	 * toEpochMilli truncates, so an Instant 1,500,999 nanoseconds after the epoch encodes as 1,
	 * and it throws ArithmeticException if the milliseconds overflow a long.
	 */
	override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilli())
}
