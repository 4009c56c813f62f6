package com.sytenix.internal.io

/**
 * Behaves like [SealedClassStringDecoder], but will return an [UnknownStringEncodable] object in
 * a defined (unknown) state when a given encoding does not match those provided by [UnknownStringEncodable] objects.
 */
public abstract class SealedClassStringDecoderWithUnknownEncoding<T : UnknownStringEncodable>
	: SealedClassStringDecoder<T>() {

	override fun decode(encoding: String): T {
		// Never throws on unmatched input; any string absent from decoder is handed to
		// unknownCase.
		return decoder[encoding] ?: unknownCase(encoding)
	}

	abstract fun unknownCase(unknownEncoding: String): T
}
