/*
 * Wraps a core multipart builder in its public builder by reading the core object's type tag and
 * handing off to the polygon or polyline builder factory, so null input or any other tag gives
 * null.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryBuilderType
import com.sytenix.internal.jni.CoreMultipartBuilder
import com.sytenix.internal.jni.CorePolygonBuilder
import com.sytenix.internal.jni.CorePolylineBuilder
import com.sytenix.internal.wrapping.ArcGISFactory

public open class MultipartBuilderFactory : ArcGISFactory<CoreMultipartBuilder, MultipartBuilder<*>>() {
  override fun convertToPublic(coreObject: CoreMultipartBuilder?): MultipartBuilder<*>? {
    return when (coreObject?.objectType) {
      // The cast relies on the tag matching the core class, and the !! throws if the delegate
      // factory returns null.
      CoreGeometryBuilderType.POLYGONBUILDER -> PolygonBuilder.Factory.convertToPublic(coreObject as CorePolygonBuilder)!!
      CoreGeometryBuilderType.POLYLINEBUILDER -> PolylineBuilder.Factory.convertToPublic(coreObject as CorePolylineBuilder)!!
      else -> null
    }
  }
}
