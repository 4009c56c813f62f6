/*
 * Wraps a native builder handle in the public builder class that matches the type the handle
 * reports. GeometryBuilder.builder reaches this through GeometryBuilder.Factory and asserts the
 * result is non-null, so a null return here makes that call throw.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelopeBuilder
import com.sytenix.internal.jni.CoreGeometryBuilder
import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryBuilderFactory :
  ArcGISFactory<CoreGeometryBuilder, GeometryBuilder<out Geometry>>() {
  override fun convertToPublic(coreObject: CoreGeometryBuilder?): GeometryBuilder<out Geometry>? {
    // A null coreObject makes the safe call yield null, which falls to else and returns null. An
    // UNKNOWN or unlisted type also returns null instead of throwing.
    return when (coreObject?.objectType) {
      // Each branch casts to the native subtype named by objectType and asserts the subtype
      // factory's result is non-null, so a handle whose class disagrees with its reported type
      // throws here.
      CoreGeometryBuilderType.ENVELOPEBUILDER -> EnvelopeBuilder.Factory.convertToPublic(coreObject as CoreEnvelopeBuilder)!!
      CoreGeometryBuilderType.MULTIPOINTBUILDER -> MultipointBuilder.Factory.convertToPublic(coreObject as CoreMultipointBuilder)!!
      CoreGeometryBuilderType.POINTBUILDER -> PointBuilder.Factory.convertToPublic(coreObject as CorePointBuilder)!!
      CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder.Factory.convertToPublic(coreObject as CorePolygonBuilder)!!
      CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder.Factory.convertToPublic(coreObject as CorePolylineBuilder)!!
      else -> null
    }
  }
}
