package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [PopupElement] that displays text.
 */
public class TextPopupElement(internal val coreTextPopupElement: CoreTextPopupElement) : PopupElement(
    coreTextPopupElement
) {

    /**
     * Creates a new [TextPopupElement] with the given text.
     *
     * @param text (optional) The text to display in the element
     */
    public constructor(text: String = ""): this(CoreTextPopupElement(text))

    /**
     * Wraps a [CoreTextPopupElement] in a [TextPopupElement].
     */
    internal object Factory:
        WrappingFactory<CoreTextPopupElement, TextPopupElement>(::TextPopupElement)

    /**
     * The text of this element.
     */
    public var text: String
        get() = coreTextPopupElement.text
        set(value) {coreTextPopupElement.text = value}
}
