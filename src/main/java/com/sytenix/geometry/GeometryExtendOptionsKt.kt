/*
 * ORs every option's core flag together; an empty set yields 0.
 */
package com.sytenix.geometry

internal val Set<GeometryExtendOptions>.coreGeometryExtendOptions: Int
  get() = fold(0) {acc, geometryExtendOptions ->
    acc or geometryExtendOptions.coreGeometryExtendOptions
  }
