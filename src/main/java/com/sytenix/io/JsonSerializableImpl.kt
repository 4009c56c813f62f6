package com.sytenix.io

import com.sytenix.internal.jni.CoreJSONSerializable

/**
 * A [JsonSerializable] implementation that wraps a [CoreJSONSerializable] object and delegates
 * JSON serialization to it.
 */
internal class JsonSerializableImpl(internal val coreJsonSerializable: CoreJSONSerializable) : JsonSerializable {

    /**
     * Returns a string with JSON data representing this JsonSerializable object that can be saved to
     * a file, transmitted over the network, etc.
     */
    override fun toJson(): String {
        // The JSON string is exactly what the core object produces. Nothing is added or changed
        // here.
        return coreJsonSerializable.toJSON()
    }
}
