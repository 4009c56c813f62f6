package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipart

/**
 * The abstract class providing some implementation for Polyline and Polygon geometry.
 *
 * @property coreMultipart the internal Core Multipart instance.
 */
public sealed class Multipart(
  internal val coreMultipart: CoreMultipart
) : Geometry(coreMultipart) {

  /**
   * A list of geometry sub-parts representing this multi-part geometry.
   */
  private var _parts: PartCollection? = null

  public val parts: PartCollection
    get() {
      // The core parts are wrapped on the first read and cached. Later reads return the same
      // PartCollection instance.
      _parts?.let { return it }
      // The !! expects the core multipart to always give a parts collection. A null would throw
      // NullPointerException here.
      return PartCollection.Factory.convertToPublic(coreMultipart.parts)!!.also { _parts = it }
    }

  /**
   * A wrapping factory for the Multipart class. It contains internal
   * functions to convert between the public implementation and the internal core
   * implementation of the object.
   */
  public object Factory : MultipartFactory()
}
