/*
 * Turns a core popup element into its public wrapper by reading the element's reported type and
 * handing it to the factory of the matching public subtype. A null input yields null, and a type
 * with no branch here, such as UNKNOWN, also yields null rather than a wrapper.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreAttachmentsPopupElement
import com.sytenix.internal.jni.CoreExpressionPopupElement
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.internal.jni.CorePopupElementType
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class PopupElementFactory : ArcGISFactory<CorePopupElement, PopupElement>() {
  /**
   * Each branch casts to the core subclass named by objectType, so the object's runtime class must
   * agree with its reported type or the cast throws. The !! makes a null from a subtype factory
   * raise an exception instead of returning null.
   */
  override public fun convertToPublic(coreObject: CorePopupElement?): PopupElement? {

    fun converter(coreObject: CorePopupElement): PopupElement? =
      when (coreObject.objectType) {
        CorePopupElementType.ATTACHMENTSPOPUPELEMENT -> AttachmentsPopupElement.Factory.convertToPublic(coreObject as CoreAttachmentsPopupElement)!!
        CorePopupElementType.EXPRESSIONPOPUPELEMENT -> ExpressionPopupElement.Factory.convertToPublic(coreObject as CoreExpressionPopupElement)!!
        CorePopupElementType.FIELDSPOPUPELEMENT -> FieldsPopupElement.Factory.convertToPublic(coreObject as CoreFieldsPopupElement)!!
        CorePopupElementType.MEDIAPOPUPELEMENT -> MediaPopupElement.Factory.convertToPublic(coreObject as CoreMediaPopupElement)!!
        CorePopupElementType.RELATIONSHIPPOPUPELEMENT -> RelationshipPopupElement.Factory.convertToPublic(coreObject as CoreRelationshipPopupElement)!!
        CorePopupElementType.TEXTPOPUPELEMENT -> TextPopupElement.Factory.convertToPublic(coreObject as CoreTextPopupElement)!!
        CorePopupElementType.UNSUPPORTEDPOPUPELEMENT -> UnsupportedPopupElement.Factory.convertToPublic(coreObject as CoreUnsupportedPopupElement)!!

        else -> null
      }
    return coreObject?.let { ::converter.invoke(it) }
  }
}
