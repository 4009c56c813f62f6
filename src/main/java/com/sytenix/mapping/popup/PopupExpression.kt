/*
 * Wraps a core popup expression and reads and writes each property straight through to it, so the
 * wrapper holds no copy of the values. Equality and hashing both follow the core object, so two
 * wrappers around equal core objects are equal.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpression
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class PopupExpression internal constructor(internal val corePopupExpression: CorePopupExpression, addToCache: Boolean){
  /**
   * Registering in the factory cache lets later lookups for this core object find this wrapper,
   * and the public constructor always asks for it.
   */
  init {
    if (addToCache) {
      Factory.cache(corePopupExpression, this)
    }
  }

  public constructor() : this(CorePopupExpression(), true)
  public var expression: String
    get() = corePopupExpression.expression
    set(value) { corePopupExpression.expression = value }

  public var name: String
    get() = corePopupExpression.name
    set(value) { corePopupExpression.name = value }

  /**
   * Converted to the public singleton on every read.
   */
  public var returnType: PopupExpressionReturnType
    get() = PopupExpressionReturnType.Factory.convertToPublic(corePopupExpression.returnType)
    set(value) { corePopupExpression.returnType = value.corePopupExpressionReturnType }

  public var title: String
    get() = corePopupExpression.title
    set(value) { corePopupExpression.title = value }

  override public fun equals(other: Any?): Boolean {
    when {
      other !== null && other is PopupExpression -> {
        return corePopupExpression == other.corePopupExpression
      }
      else -> {
        return false
      }
    }
  }


  override public fun hashCode(): Int {
    return corePopupExpression.hash().toInt()
  }


  public companion object Factory: WrapperCachingFactory<CorePopupExpression, PopupExpression>(::PopupExpression){
}
}
