package com.sytenix.geometry

import com.sytenix.internal.jni.CoreAngularUnit
import com.sytenix.internal.jni.CoreAreaUnit
import com.sytenix.internal.jni.CoreLinearUnit
import com.sytenix.internal.jni.CoreUnit
import com.sytenix.internal.jni.CoreUnitType
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Internal factory responsible for converting internal core units [CoreUnit] to public
 * [MeasurementUnit]
 */
public open class MeasurementUnitFactory : ArcGISFactory<CoreUnit, MeasurementUnit>() {
  public override fun convertToPublic(coreObject: CoreUnit?): MeasurementUnit? {
    // A null core unit gives null.
    return if (coreObject == null) {
      null
    } else {
      // Each cast relies on objectType matching the core subclass; a mismatch throws
      // ClassCastException. Unlisted types fall to else and give null.
      when (coreObject.objectType) {
        // convert to a public [AngularUnit]
        CoreUnitType.ANGULARUNIT -> {
          // The !! turns a null from the subclass factory into NullPointerException rather than
          // passing null on to the caller.
          AngularUnit.Factory.convertToPublic(
            coreObject as CoreAngularUnit
          )!!
        }
        // convert to a public [AreaUnit]
        CoreUnitType.AREAUNIT -> {
          AreaUnit.Factory.convertToPublic(
            coreObject as CoreAreaUnit
          )!!
        }
        // convert to a public [LinearUnit]
        CoreUnitType.LINEARUNIT -> {
          LinearUnit.Factory.convertToPublic(
            coreObject as CoreLinearUnit
          )!!
        }
        else -> null
      }
    }
  }
}
