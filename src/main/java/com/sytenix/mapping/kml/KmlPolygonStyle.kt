package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.internal.jni.CoreKMLPolygonStyle
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies how the Polygon geometries in a KmlPlacemark are displayed.
 *
 * @see [KmlGraphicType]
 */
public class KmlPolygonStyle(
  internal val coreKmlPolygonStyle: CoreKMLPolygonStyle
) : KmlColorStyle(coreKmlPolygonStyle) {

  /**
   * With no argument, the fill colour defaults to white.
   */
  public constructor(fillColor: Color = Color.white)
          : this(CoreKMLPolygonStyle(fillColor.coreColor))

  /** Specifies whether the Polygon geometries in a KmlPlacemark are filled. */
  public var isFilled: Boolean
    get() = coreKmlPolygonStyle.isFilled
    set(value) { coreKmlPolygonStyle.isFilled = value }

  /** Specifies whether the Polygon geometries in a KmlPlacemark are outlined. */
  public var isOutlined: Boolean
    get() = coreKmlPolygonStyle.isOutlined
    set(value) { coreKmlPolygonStyle.isOutlined = value }

  /**
   * This is a plain WrappingFactory, not a WrapperCachingFactory, and neither constructor
   * registers the instance in any cache.
   */
  internal object Factory :
    WrappingFactory<CoreKMLPolygonStyle, KmlPolygonStyle>(
      ::KmlPolygonStyle,
    )
}
