/*
 * Wraps a core multipart in its public geometry by switching on its type tag and delegating to the
 * polygon or polyline factory, returning null for other types.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType
import com.sytenix.internal.jni.CoreMultipart
import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts core multipart objects to their public [Multipart] geometries.
 */
public open class MultipartFactory : ArcGISFactory<CoreMultipart, Multipart>() {
  override fun convertToPublic(coreObject: CoreMultipart?): Multipart? {
    // A null coreObject makes the subject null, so it falls through to the else branch.
    return when (coreObject?.objectType) {
      CoreGeometryType.POLYGON -> Polygon.Factory.convertToPublic(coreObject as CorePolygon)!!
      CoreGeometryType.POLYLINE -> Polyline.Factory.convertToPublic(coreObject as CorePolyline)!!
      else -> null
    }
  }
}
