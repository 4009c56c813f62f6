/*
 * Turns a core sublayer source into its public wrapper by switching on the core source type and
 * handing the object to the subclass factory for that type. SublayerSource.Factory inherits this
 * conversion.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreMapSublayerSource
import com.sytenix.internal.jni.CoreRasterSublayerSource
import com.sytenix.internal.jni.CoreSublayerSource
import com.sytenix.internal.jni.CoreSublayerSourceType
import com.sytenix.internal.jni.CoreTableJoinSublayerSource
import com.sytenix.internal.jni.CoreTableQuerySublayerSource
import com.sytenix.internal.jni.CoreTableSublayerSource
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class SublayerSourceFactory : ArcGISFactory<CoreSublayerSource, SublayerSource>() {

	override fun convertToPublic(coreObject: CoreSublayerSource?): SublayerSource? {
		return when {
			coreObject != null -> {
				// Five types are matched: map, table query, table join, table and raster. A null
				// input or any other type, such as UNKNOWN, returns null. A matched branch throws
				// NullPointerException if its subclass factory returns null.
				when (coreObject.objectType) {
					CoreSublayerSourceType.MAPSUBLAYERSOURCE -> MapSublayerSource.Factory.convertToPublic(coreObject as CoreMapSublayerSource)!!
					CoreSublayerSourceType.TABLEQUERYSUBLAYERSOURCE -> TableQuerySublayerSource.Factory.convertToPublic(coreObject as CoreTableQuerySublayerSource)!!
					CoreSublayerSourceType.TABLEJOINSUBLAYERSOURCE -> TableJoinSublayerSource.Factory.convertToPublic(coreObject as CoreTableJoinSublayerSource)!!
					CoreSublayerSourceType.TABLESUBLAYERSOURCE -> TableSublayerSource.Factory.convertToPublic(coreObject as CoreTableSublayerSource)!!
					CoreSublayerSourceType.RASTERSUBLAYERSOURCE -> RasterSublayerSource.Factory.convertToPublic(coreObject as CoreRasterSublayerSource)!!
					else -> null
				}
			}
			else -> null
		}
	}
}
