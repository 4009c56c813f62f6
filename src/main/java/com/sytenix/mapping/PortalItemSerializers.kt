package com.sytenix.mapping

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.jsonPrimitive

/**
 * Serializes a [PortalItem] as its JSON object. Decoding goes through [PortalItemStringSerializer],
 * so its portal resource must be set, see [com.sytenix.internal.io.decodeFromStringWithLockingStringSerializer].
 */
internal object PortalItemSerializer : JsonTransformingSerializer<PortalItem>(PortalItemStringSerializer) {

    // The item's JSON object is handed on as a string.
    override fun transformDeserialize(element: JsonElement): JsonElement = JsonPrimitive(element.toString())

    // The item's JSON string is written as the object it holds.
    override fun transformSerialize(element: JsonElement): JsonElement =
        Json.parseToJsonElement(element.jsonPrimitive.content)
}

/**
 * Serializes a list of [PortalItem]s as an array of their JSON objects, see [PortalItemSerializer].
 */
internal object PortalItemListSerializer : KSerializer<List<PortalItem>> by ListSerializer(PortalItemSerializer)
