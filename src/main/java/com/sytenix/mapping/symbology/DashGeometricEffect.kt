package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDashGeometricEffect
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A dashed geometric effect. This effect applies to moving boundaries or
 * centerlines. For example, when applied to a line symbol, the line would
 * have a dashed pattern distributed along the length of the line.
 */
public class DashGeometricEffect internal constructor(
  internal val coreDashGeometricEffect: CoreDashGeometricEffect
) : GeometricEffect(coreDashGeometricEffect) {

  /**
   * Creates a dashed geometric effect.
   *
   * @param dashTemplate A list of dash lengths (in device independent pixels),
   * the list is used to define a repeating pattern of on and off dashes.
   * The first element in the list is the length of the first visible
   * dash. The second element in the list is the length of the following
   * empty space. The third element specifies the length of the next dash,
   * etc. When you get to the end of the list start over from the beginning.
   * For example, if dashTemplate = {5, 10}, you would get a 5 px long dash
   * followed by an empty space that is 10px long and then another 5 px
   * long dash followed by a 10 px long empty space, and so on.
   */
  public constructor(dashTemplate: Iterable<Double> = emptyList()) : this(
    CoreDashGeometricEffect(
      dashTemplate.createCoreVector(CoreElementType.FLOAT64)
    )
  )

  // <editor-fold desc="internal">
  internal object Factory : WrappingFactory<CoreDashGeometricEffect, DashGeometricEffect>(
    { DashGeometricEffect(it) }
  )
  // </editor-fold desc="internal">

  private var _dashTemplate: MutableListImpl<Double>? = null
  /**
   * The list of dash lengths (in device independent pixels).
   *
   * @see [DashGeometricEffect] for details.
   */
  public val dashTemplate: List<Double> get() =
    _dashTemplate
      ?: coreDashGeometricEffect.dashTemplate.convertToPublic<Any?>().also {
      // The core list is wrapped only on the first read and kept in _dashTemplate, so later reads
      // return the same list object instead of converting the core vector again. A constructor
      // call with no argument builds the core effect from an empty FLOAT64 vector, and that empty
      // template is what this getter reports. Nothing in this class changes the template after
      // construction, so the cached wrapper never needs clearing.
      _dashTemplate = it
    }

  /**
   * Creates a deep copy of a dash geometric effect.
   *
   * @return a new DashGeometricEffect containing a deep copy.
   */
  override fun clone(): DashGeometricEffect =
    DashGeometricEffect.Factory.convertToPublic(coreDashGeometricEffect.clone() as CoreDashGeometricEffect)!!
}
