/*
 * Mirrors the core popup element type enumeration with one singleton object per constant, and each
 * object holds the core value it stands for. Factory maps a core value back to its singleton, so
 * converting an object's corePopupElementType returns that same object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupElementType

public sealed class PopupElementType(internal val corePopupElementType: CorePopupElementType) {
  public object TextPopupElement : PopupElementType(CorePopupElementType.TEXTPOPUPELEMENT)

  public object FieldsPopupElement : PopupElementType(CorePopupElementType.FIELDSPOPUPELEMENT)

  public object MediaPopupElement : PopupElementType(CorePopupElementType.MEDIAPOPUPELEMENT)

  public object AttachmentsPopupElement : PopupElementType(CorePopupElementType.ATTACHMENTSPOPUPELEMENT)

  public object ExpressionPopupElement : PopupElementType(CorePopupElementType.EXPRESSIONPOPUPELEMENT)

  public object RelationshipPopupElement : PopupElementType(CorePopupElementType.RELATIONSHIPPOPUPELEMENT)

  public object UnsupportedPopupElement : PopupElementType(CorePopupElementType.UNSUPPORTEDPOPUPELEMENT)

  /**
   * PopupElementFactory returns null for elements of this type rather than a wrapper.
   */
  public object Unknown : PopupElementType(CorePopupElementType.UNKNOWN)

  public object Factory {
    /**
     * The when has no else branch, so it must name every core constant, and adding a constant to
     * the core enumeration requires a branch here.
     */
    public fun convertToPublic(corePopupElementType: CorePopupElementType): PopupElementType {
      return when (corePopupElementType) {
        CorePopupElementType.TEXTPOPUPELEMENT -> TextPopupElement
        CorePopupElementType.FIELDSPOPUPELEMENT -> FieldsPopupElement
        CorePopupElementType.MEDIAPOPUPELEMENT -> MediaPopupElement
        CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> AttachmentsPopupElement
        CorePopupElementType.EXPRESSIONPOPUPELEMENT -> ExpressionPopupElement
        CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> RelationshipPopupElement
        CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> UnsupportedPopupElement
        CorePopupElementType.UNKNOWN -> Unknown
      }
    }
  }
}
