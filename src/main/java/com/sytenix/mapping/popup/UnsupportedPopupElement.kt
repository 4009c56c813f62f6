package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that is unsupported.
 */
public class UnsupportedPopupElement internal constructor(
    internal val coreUnsupportedPopupElement: CoreUnsupportedPopupElement
): PopupElement(
    coreUnsupportedPopupElement
) {

    /**
     * Wraps a [CoreUnsupportedPopupElement] in an [UnsupportedPopupElement].
     */
    internal object Factory: WrappingFactory<CoreUnsupportedPopupElement, UnsupportedPopupElement> (
        creator = ::UnsupportedPopupElement
    )

}
