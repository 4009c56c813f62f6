/*
 * Wraps a geometry's core object as a generic core element on each access.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

internal val Geometry.coreElementForGeometry: CoreElement
  get() = CoreElement.fromGeometry(coreGeometry)
