/*
 * Mirrors the core expression return type enumeration with three singletons, each holding its core
 * constant, and maps core constants back to those singletons.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupExpressionReturnType

public sealed class PopupExpressionReturnType(internal val corePopupExpressionReturnType: CorePopupExpressionReturnType) {
  public object String : PopupExpressionReturnType(CorePopupExpressionReturnType.STRING)

  public object Number : PopupExpressionReturnType(CorePopupExpressionReturnType.NUMBER)

  public object Dictionary : PopupExpressionReturnType(CorePopupExpressionReturnType.DICTIONARY)

  public object Factory {
    public fun convertToPublic(corePopupExpressionReturnType: CorePopupExpressionReturnType): PopupExpressionReturnType {
      // With no else branch, every core constant must be listed here for the when to compile.
      return when (corePopupExpressionReturnType) {
        CorePopupExpressionReturnType.STRING -> String
        CorePopupExpressionReturnType.NUMBER -> Number
        CorePopupExpressionReturnType.DICTIONARY -> Dictionary
      }
    }
  }
}
