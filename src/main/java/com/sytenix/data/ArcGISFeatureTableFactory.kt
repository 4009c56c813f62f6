/*
 * Converts a core feature table into its public wrapper by checking the core object's type and
 * handing it to either the geodatabase or the service table factory.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreArcGISFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.wrapping.ArcGISFactory

public open class ArcGISFeatureTableFactory : ArcGISFactory<CoreArcGISFeatureTable, ArcGISFeatureTable>() {
  /**
   * A null input or any other table type gives null, and each cast relies on objectType matching
   * the concrete core class.
   */
  override fun convertToPublic(coreObject: CoreArcGISFeatureTable?): ArcGISFeatureTable? = when (coreObject?.objectType) {
    CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(coreObject as CoreGeodatabaseFeatureTable)!!
    CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(coreObject as CoreServiceFeatureTable)!!
    else -> null
  }
}
