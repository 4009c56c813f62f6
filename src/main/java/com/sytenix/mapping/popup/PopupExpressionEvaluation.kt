/*
 * Wraps a core expression evaluation and exposes its error, expression and result as read-only
 * values. Each is converted on first access and then kept in a private field.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CorePopupExpressionEvaluation
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupExpressionEvaluation internal constructor(internal val corePopupExpressionEvaluation: CorePopupExpressionEvaluation){

  private var _error: Throwable? = null
  public val error: Throwable?
    get() {
      // A null core error leaves _error null, so the core is asked again on each read, and the
      // same holds for result below.
      if (_error == null) {
        _error = corePopupExpressionEvaluation.error?.let { it.convertToPublic() }
      }
      return _error
    }
  private var _popupExpression: PopupExpression? = null
  public val popupExpression: PopupExpression
    get() {
      if (_popupExpression != null) {
        return _popupExpression!!
      }
      else {
        // The !! turns a null from the conversion into an exception, and a non-null result is
        // cached for later reads.
        val result = PopupExpression.Factory.convertToPublic(corePopupExpressionEvaluation.popupExpression)!!
        _popupExpression = result
        return result
      }
    }
  private var _result: Any? = null
  public val result: Any?
    get() {
      if (_result == null) {
        _result = corePopupExpressionEvaluation.result?.convertToPublic()
      }
      return _result
    }

  public companion object Factory: WrappingFactory<CorePopupExpressionEvaluation, PopupExpressionEvaluation>(::PopupExpressionEvaluation){
}
}
