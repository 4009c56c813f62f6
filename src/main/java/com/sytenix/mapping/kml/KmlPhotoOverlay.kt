/*
 * Wraps a native KML photo overlay as a public KML node; when addToCache is set, the constructor
 * stores the new wrapper with its native object in the factory's cache.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLPhotoOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Specifies the overlaying of photos, including panoramas, on the map.
 */
public class KmlPhotoOverlay
internal constructor(
  internal val coreKmlPhotoOverlay: CoreKMLPhotoOverlay,
  addToCache: Boolean
) :
  KmlNode(coreKmlPhotoOverlay) {
  init {
    if (addToCache) {
      KmlPhotoOverlay.Factory.cache(coreKmlPhotoOverlay, this)
    }
  }

  internal object Factory :
    WrapperCachingFactory<CoreKMLPhotoOverlay, KmlPhotoOverlay>(
      ::KmlPhotoOverlay
    )
}
