/*
 * Turns a core feature table into its public wrapper by switching on the type the core object
 * reports. The plain feature table type goes through the inherited conversion set up with
 * FeatureTableFactoryFunction. Each subtype goes to the Factory of its own public subclass, and
 * unlisted types such as UNKNOWN give null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureCollectionTable
import com.sytenix.internal.jni.CoreFeatureTable
import com.sytenix.internal.jni.CoreFeatureTableType
import com.sytenix.internal.jni.CoreGeoPackageFeatureTable
import com.sytenix.internal.jni.CoreGeodatabaseFeatureTable
import com.sytenix.internal.jni.CoreOGCFeatureCollectionTable
import com.sytenix.internal.jni.CoreServiceFeatureTable
import com.sytenix.internal.jni.CoreShapefileFeatureTable
import com.sytenix.internal.jni.CoreWFSFeatureTable
import com.sytenix.internal.wrapping.WrapperCachingFactory

/** A [WrapperCachingFactory] is a utility class that is responsible for wrapping and caching instances of the [FeatureTable] class hierarchy. */
internal open class FeatureTableFactory : WrapperCachingFactory<CoreFeatureTable, FeatureTable>(
    FeatureTableFactoryFunction
) {
    /**
     * A null core object returns null through the safe call, before any type is checked.
     */
    override fun convertToPublic(coreObject: CoreFeatureTable?): FeatureTable? =
        coreObject?.let {
            // The choice rests on objectType, not the runtime class, so each cast below holds only
            // if objectType matches the core subclass; a mismatch throws ClassCastException.
            when (coreObject.objectType) {
                // Only the base type uses the superclass conversion, which avoids sending subtypes
                // through this override again.
                CoreFeatureTableType.FEATURETABLE -> super.convertToPublic(coreObject)
                // The !! turns a null from a subtype factory into a NullPointerException instead
                // of returning null.
                CoreFeatureTableType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(coreObject as CoreServiceFeatureTable)!!
                CoreFeatureTableType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(coreObject as CoreGeodatabaseFeatureTable)!!
                CoreFeatureTableType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(coreObject as CoreFeatureCollectionTable)!!
                CoreFeatureTableType.SHAPEFILEFEATURETABLE -> ShapefileFeatureTable.Factory.convertToPublic(coreObject as CoreShapefileFeatureTable)!!
                CoreFeatureTableType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(coreObject as CoreGeoPackageFeatureTable)!!
                CoreFeatureTableType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(coreObject as CoreWFSFeatureTable)!!
                CoreFeatureTableType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(coreObject as CoreOGCFeatureCollectionTable)!!
                else -> null
            }
        }
}
