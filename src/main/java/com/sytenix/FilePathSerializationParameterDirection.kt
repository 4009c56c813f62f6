package com.sytenix

import com.sytenix.internal.jni.CoreFilePathSerializationParameterDirection

/** This enum specifies the direction of the serialization that will be performed. */
public sealed class FilePathSerializationParameterDirection private constructor(internal val coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection) {
    /** Symbolizer is being serialized to JSON. */
    public object ToJson : FilePathSerializationParameterDirection(CoreFilePathSerializationParameterDirection.TOJSON)

    /** Symbolizer is being deserialized from JSON. */
    public object FromJson : FilePathSerializationParameterDirection(CoreFilePathSerializationParameterDirection.FROMJSON)

    /**
     * Maps core direction values back to the two public singletons, so a core value always yields
     * the same instance.
     */
    internal object Factory {
        fun convertToPublic(coreFilePathSerializationParameterDirection: CoreFilePathSerializationParameterDirection): FilePathSerializationParameterDirection {
            // Used as an expression with no else branch, so every core direction value must have a
            // case. Adding one in core fails to compile until it is handled here.
            return when (coreFilePathSerializationParameterDirection) {
                CoreFilePathSerializationParameterDirection.TOJSON -> ToJson
                CoreFilePathSerializationParameterDirection.FROMJSON -> FromJson
            }
        }
    }
}
