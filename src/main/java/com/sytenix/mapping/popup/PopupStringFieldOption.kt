package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupStringFieldOption

/**
 * The string field options.
 */
public sealed class PopupStringFieldOption(internal val corePopupStringFieldOption: CorePopupStringFieldOption) {

    /**
     * String field of single line type.
     */
    public object SingleLine : PopupStringFieldOption(CorePopupStringFieldOption.SINGLELINE)

    /**
     * String field of multi line type.
     */
    public object MultiLine : PopupStringFieldOption(CorePopupStringFieldOption.MULTILINE)

    /**
     * String field of rich text (html) type.
     */
    public object RichText : PopupStringFieldOption(CorePopupStringFieldOption.RICHTEXT)

    /**
     * The field type is unknown.
     */
    public object Unknown : PopupStringFieldOption(CorePopupStringFieldOption.UNKNOWN)

    /**
     * Maps core values back to the shared singleton objects, so results can be compared by
     * identity.
     */
    internal object Factory {
        /**
         * The when has no else branch, so adding a core constant breaks compilation until a
         * matching object is added.
         */
        fun convertToPublic(corePopupStringFieldOption: CorePopupStringFieldOption): PopupStringFieldOption =
            when (corePopupStringFieldOption) {
                CorePopupStringFieldOption.SINGLELINE -> SingleLine
                CorePopupStringFieldOption.MULTILINE -> MultiLine
                CorePopupStringFieldOption.RICHTEXT -> RichText
                CorePopupStringFieldOption.UNKNOWN -> Unknown
            }
    }
}
