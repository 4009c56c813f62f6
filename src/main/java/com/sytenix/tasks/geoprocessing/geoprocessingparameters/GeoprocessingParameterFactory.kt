/*
 * Turns a core geoprocessing parameter into its public wrapper by reading the core object's type
 * tag and passing the object to the factory of the matching subclass. Each branch downcasts to the
 * core class named by the tag and requires the subclass factory to return a non-null wrapper. A
 * null input gives null.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingBoolean
import com.sytenix.internal.jni.CoreGeoprocessingDataFile
import com.sytenix.internal.jni.CoreGeoprocessingDate
import com.sytenix.internal.jni.CoreGeoprocessingDouble
import com.sytenix.internal.jni.CoreGeoprocessingFeatures
import com.sytenix.internal.jni.CoreGeoprocessingLinearUnit
import com.sytenix.internal.jni.CoreGeoprocessingLong
import com.sytenix.internal.jni.CoreGeoprocessingMultiValue
import com.sytenix.internal.jni.CoreGeoprocessingParameter
import com.sytenix.internal.jni.CoreGeoprocessingParameterType
import com.sytenix.internal.jni.CoreGeoprocessingRaster
import com.sytenix.internal.jni.CoreGeoprocessingString
import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * GeoprocessingParameter.Factory is a singleton subclass of this open class.
 */
public open class GeoprocessingParameterFactory :
  ArcGISFactory<CoreGeoprocessingParameter, GeoprocessingParameter>() {

    override fun convertToPublic(coreObject: CoreGeoprocessingParameter?): GeoprocessingParameter? {
        var newGeoprocessingParameter: GeoprocessingParameter? = null
        // A null coreObject skips the block, so the result stays null.
        coreObject?.let {
            // The tag picks the branch; if the core object's class does not match its tag, the as
            // cast throws ClassCastException, and the !! throws NullPointerException should a
            // subclass factory return null.
            when (it.objectType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN -> newGeoprocessingParameter = GeoprocessingBoolean.Factory.convertToPublic(it as CoreGeoprocessingBoolean)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> newGeoprocessingParameter = GeoprocessingDataFile.Factory.convertToPublic(it as CoreGeoprocessingDataFile)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGDATE -> newGeoprocessingParameter = GeoprocessingDate.Factory.convertToPublic(it as CoreGeoprocessingDate)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE -> newGeoprocessingParameter = GeoprocessingDouble.Factory.convertToPublic(it as CoreGeoprocessingDouble)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES -> newGeoprocessingParameter = GeoprocessingFeatures.Factory.convertToPublic(it as CoreGeoprocessingFeatures)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT -> newGeoprocessingParameter = GeoprocessingLinearUnit.Factory.convertToPublic(it as CoreGeoprocessingLinearUnit)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGLONG -> newGeoprocessingParameter = GeoprocessingLong.Factory.convertToPublic(it as CoreGeoprocessingLong)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE -> newGeoprocessingParameter = GeoprocessingMultiValue.Factory.convertToPublic(it as CoreGeoprocessingMultiValue)!!
                // A raster is also a data file by class, but its own tag routes it here, so the
                // caller gets a GeoprocessingRaster with its format property, not a plain
                // GeoprocessingDataFile.
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> newGeoprocessingParameter = GeoprocessingRaster.Factory.convertToPublic(it as CoreGeoprocessingRaster)!!
                CoreGeoprocessingParameterType.GEOPROCESSINGSTRING -> newGeoprocessingParameter = GeoprocessingString.Factory.convertToPublic(it as CoreGeoprocessingString)!!
                // Parameters of unknown type still get a wrapper, not null.
                CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER -> newGeoprocessingParameter = GeoprocessingUnknownParameter.Factory.convertToPublic(
                  it as CoreGeoprocessingUnknownParameter
                )!!
            }
        }
        // Null here means the input was null or no branch matched.
        return newGeoprocessingParameter
    }
}
