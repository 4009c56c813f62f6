package com.sytenix.internal.io

/**
 * Decodes the objects of a sealed class of [StringEncodable] values from their [StringEncodable.encoding].
 */
public abstract class SealedClassStringDecoder<T : StringEncodable> {

    /**
     * The values keyed by their encoding.
     */
    internal abstract val decoder: Map<String, T>

    /**
     * Returns the value encoded as [encoding].
     *
     * @throws IllegalArgumentException if no value has this encoding.
     */
    internal open fun decode(encoding: String): T =
        decoder[encoding] ?: throw IllegalArgumentException("unknown encoding: $encoding")
}
