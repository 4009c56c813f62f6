package com.sytenix.internal.io

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * A serializer that handles both lists and singleton values of a given type.
 *
 * This class extends [JsonTransformingSerializer] and provides a transformation during deserialization.
 * It checks if the [JsonElement] being deserialized is a [JsonArray]. If it's not, it wraps the element
 * into a single-element [JsonArray]. Otherwise, it leaves the element unchanged.
 *
 * The type of the serialized value is a list of [T], created using the provided [tSerializer] for the
 * type [T]. This allows managing both collections and individual values under the same structure.
 *
 * Example use case: Deserialization of a field that can either contain a single object or an array
 * of objects.
 *
 * @param T The type of the elements that can be either a list or a single value.
 * @param tSerializer The serializer responsible for serializing/deserializing individual elements of type [T].
 */
internal open class ListOrSingletonSerializer<T>(tSerializer: KSerializer<T>) : JsonTransformingSerializer<List<T>>(
  ListSerializer(tSerializer)
) {

	/**
	 * Only decoding is transformed; serializing always writes an array, even for one element.
	 * Example: {"a":1} decodes as [{"a":1}], [] stays an empty list, and a JSON null is wrapped
	 * into [null].
	 */
	override fun transformDeserialize(element: JsonElement): JsonElement {
		return when (element) {
			is JsonArray -> element
			else -> JsonArray(listOf(element))
		}
	}
}
