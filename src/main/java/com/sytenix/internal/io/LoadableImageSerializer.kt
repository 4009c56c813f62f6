/*
 * Lets kotlinx.serialization store a LoadableImage as a bare string and rebuild it. Serialize
 * reads the URL from the wrapped core image, and deserialize builds a new core image from the
 * decoded string and wraps it.
 */
package com.sytenix.internal.io

import com.sytenix.internal.jni.CoreLoadableImage
import com.sytenix.portal.LoadableImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [LoadableImage] as the URL of its image.
 */
internal object LoadableImageSerializer : KSerializer<LoadableImage> {
    /**
     * The primitive string kind means the value is written as a plain string, not as an object
     * with fields.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LoadableImage", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: LoadableImage) {
        encoder.encodeString(value.coreLoadableImage.url)
    }

    /**
     * Only the URL string is written, so decoding rebuilds the image from that string alone.
     */
    override fun deserialize(decoder: Decoder): LoadableImage =
        LoadableImage(CoreLoadableImage(decoder.decodeString()))
}
