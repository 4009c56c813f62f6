package com.sytenix.mapping

import com.sytenix.internal.io.LockableStringSerializer
import com.sytenix.internal.jni.CorePortalItem
import com.sytenix.portal.Portal
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A [LockableStringSerializer] that serializes [PortalItem] objects to their JSON representation
 * and deserializes them back to [PortalItem] objects.
 */
internal object PortalItemStringSerializer : LockableStringSerializer<PortalItem, Portal>() {
    override fun deserialize(decoder: Decoder): PortalItem {
        val json: String = decoder.decodeString()
        // Rebuilds the item from the JSON written by `serialize`. It is bound to the `Portal` held
        // as this serializer's locked resource.
        val corePortalItem = CorePortalItem(json, resource.corePortal)
        return PortalItem(corePortalItem, true)
    }

    override fun serialize(encoder: Encoder, value: PortalItem) {
        encoder.encodeString(value.toJson())
    }
}
