package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreSublayerSourceType

/**
 * Specifies the type of the [SublayerSource].
 *
 */
public sealed class SublayerSourceType(internal val coreSublayerSourceType: CoreSublayerSourceType) {
	/**
	 * A map sublayer source.
	 *
	 */
	public object MapSublayerSource : SublayerSourceType(CoreSublayerSourceType.MAPSUBLAYERSOURCE)

	/**
	 * A table query sublayer source.
	 *
	 */
	public object TableQuerySublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE)

	/**
	 * A table join sublayer source.
	 *
	 */
	public object TableJoinSublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE)

	/**
	 * A table sublayer source.
	 *
	 */
	public object TableSublayerSource : SublayerSourceType(CoreSublayerSourceType.TABLESUBLAYERSOURCE)

	/**
	 * A raster sublayer source.
	 *
	 */
	public object RasterSublayerSource : SublayerSourceType(CoreSublayerSourceType.RASTERSUBLAYERSOURCE)

	/**
	 * An unknown sublayer source.
	 *
	 */
	public object Unknown : SublayerSourceType(CoreSublayerSourceType.UNKNOWN)

	internal object Factory {
		/**
		 * The when has no else, so every core type maps to a singleton, UNKNOWN included, and this
		 * never returns null. SublayerSourceFactory, by contrast, gives null for UNKNOWN.
		 */
		fun convertToPublic(coreSublayerSourceType: CoreSublayerSourceType) = when (coreSublayerSourceType) {
			CoreSublayerSourceType.MAPSUBLAYERSOURCE -> MapSublayerSource
			CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> TableQuerySublayerSource
			CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> TableJoinSublayerSource
			CoreSublayerSourceType.TABLESUBLAYERSOURCE -> TableSublayerSource
			CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> RasterSublayerSource
			CoreSublayerSourceType.UNKNOWN -> Unknown
		}
	}
}
