package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSource

/**
 * A sublayer source.
 *
 */
public sealed class SublayerSource(internal val coreSublayerSource: CoreSublayerSource) {

	/**
	 * The type of this sublayer source.
	 *
	 */
	internal val objectType: SublayerSourceType
		get() = SublayerSourceType.Factory.convertToPublic(coreSublayerSource.objectType)

	/**
	 * Builds the concrete SublayerSource subclass that matches the core object type.
	 */
	internal object Factory : SublayerSourceFactory()
}
