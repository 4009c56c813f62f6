package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.jni.CoreKMLPlacemark
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement

/** A placemark in an instance of KmlFolder or KmlDocument.
 *
 * @see [KmlNode]
 */
public class KmlPlacemark
internal constructor(
  internal val coreKmlPlacemark: CoreKMLPlacemark,
  addToCache: Boolean,
) : KmlNode(coreKmlPlacemark), GeoElement {

  // A placemark built by callers is always registered in the cache.
  public constructor(geometry: KmlGeometry) : this(CoreKMLPlacemark(geometry.coreKmlGeometry), true)

  /** Get the KML graphic type of this KML placemark. */
  public val graphicType: KmlGraphicType get() = KmlGraphicType.Factory.convertToPublic(coreKmlPlacemark.graphicType)

  /** A list of the supported KML geometries from the geometry. */
  private lateinit var _kmlGeometries: MutableListImpl<KmlGeometry>
  public val kmlGeometries: List<KmlGeometry>
    get() {
      // The core geometry list is converted once, on the first read. Later reads return that same
      // list.
      if (!this::_kmlGeometries.isInitialized) {
        _kmlGeometries = coreKmlPlacemark.geometries.convertToPublic()
      }
      return _kmlGeometries
    }

  /** A dictionary of the attributes from all instances described by the KmlPlacemark. */
  private lateinit var _attributes: MutableDictionaryImpl<String, Any>
  override val attributes: Map<String, Any>
    get() {
      // Attributes are converted once and then reused. Setting geometry does not clear them.
      if (!this::_attributes.isInitialized) {
        _attributes = coreKmlPlacemark.attributes.convertToPublic()
      }
      return _attributes
    }

  /**
   * Location of the geometry that this KML Placemark represents. For example, this can be a point that
   * describes a marker location on a map, or a polygon that outlines the footprint of a building on the map.
   */
  override var geometry: Geometry?
    get() = Geometry.Factory.convertToPublic(coreKmlPlacemark.geometry)
    set(value) {
      // The core geometry is set first, so a rebuild of the KML geometry list sees the new value.
      // A null Geometry clears the core geometry.
      coreKmlPlacemark.geometry = value?.coreGeometry
      // If the list has not been read yet, there is nothing to clear; the first read converts
      // fresh.
      if (this::_kmlGeometries.isInitialized) {
        _kmlGeometries.clearCache()
      }
    }

  init {
    if (addToCache) {
      Factory.cache(coreKmlPlacemark, this)
    }
  }

  internal object Factory :
    WrapperCachingFactory<CoreKMLPlacemark, KmlPlacemark>(
      ::KmlPlacemark
    )
}
