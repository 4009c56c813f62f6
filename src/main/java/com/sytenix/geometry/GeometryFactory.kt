/*
 * Turns a core geometry into its public wrapper by reading the geometry's object type and handing
 * it to the matching type's factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEnvelope
import com.sytenix.internal.jni.CoreGeometry
import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeometryFactory: ArcGISFactory<CoreGeometry, Geometry>() {
  /**
   * Null input gives null, and any type outside the five handled cases, such as UNKNOWN, also
   * gives null.
   */
  override fun convertToPublic(coreObject: CoreGeometry?): Geometry? {
    if (coreObject == null) {
      return null
    }

    return when (coreObject.objectType) {
      // Each cast relies on objectType matching the concrete core class, and the !! throws if the
      // type factory returns null.
      CoreGeometryType.ENVELOPE ->
        Envelope.Factory.convertToPublic(coreObject as CoreEnvelope)!!

      CoreGeometryType.MULTIPOINT ->
        Multipoint.Factory.convertToPublic(coreObject as CoreMultipoint)!!

      CoreGeometryType.POINT ->
        Point.Factory.convertToPublic(coreObject as CorePoint)!!

      CoreGeometryType.POLYGON ->
        Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!

      CoreGeometryType.POLYLINE ->
        Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!

      else -> null
    }
  }
}
