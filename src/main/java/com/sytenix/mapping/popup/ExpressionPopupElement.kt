/*
 * Exposes a core expression popup element's popup expression as a Kotlin wrapper. Reads convert
 * the core value once and reuse it, while writes update both the wrapper field and the core
 * element so later reads stay consistent.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element for displaying [PopupExpression]s.
 */
public class ExpressionPopupElement internal constructor(
    internal val coreExpressionPopupElement: CoreExpressionPopupElement
) : PopupElement(coreExpressionPopupElement) {

    /**
     * A null here means nothing is stored yet, so the getter asks the core element again.
     */
    private var _popupExpression: PopupExpression? = null

    public constructor(popupExpression: PopupExpression? = null) : this(
        CoreExpressionPopupElement(popupExpression?.corePopupExpression)
    ) {
        // Keeps the caller's object so later reads return that same instance.
        _popupExpression = popupExpression
    }

    /**
     * The PopupExpression displayed in this popup element.
     */
    public var popupExpression: PopupExpression?
        get() :PopupExpression? {
            // If the core also has no expression, this stays null and the conversion is retried on
            // the next read.
            if (_popupExpression == null) {
                _popupExpression =
                    PopupExpression.Factory.convertToPublic(coreExpressionPopupElement.popupExpression)
            }
            return _popupExpression
        }
        set(value) {
            _popupExpression = value
            // Setting null also clears the expression on the core element.
            coreExpressionPopupElement.popupExpression = value?.corePopupExpression
        }

    public object Factory :
        WrappingFactory<CoreExpressionPopupElement, ExpressionPopupElement>(
            ::ExpressionPopupElement
        )
}
