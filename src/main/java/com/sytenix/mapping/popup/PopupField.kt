/*
 * Wraps a core popup field, and most properties pass straight through to the core object. Format
 * instead keeps its public wrapper in a private field, so repeated reads return the same instance.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupField
import com.sytenix.internal.wrapping.WrappingFactory

public class PopupField internal constructor(internal val corePopupField: CorePopupField){
  public constructor() : this(CorePopupField())
  public var fieldName: String
    get() = corePopupField.fieldName
    set(value) { corePopupField.fieldName = value }

  private var _format: PopupFieldFormat? = null

  public var format: PopupFieldFormat?
    get() {
      // Once _format holds a value, reads no longer consult corePopupField.format, and only the
      // setter below refreshes it. A null conversion result makes the next read try again.
      if (_format == null) {
        _format = PopupFieldFormat.Factory.convertToPublic(corePopupField.format)
      }
      return _format
    }
    set(value) {
      // Updating the cached wrapper and the core together keeps the getter in step with the core
      // format.
      _format = value
      corePopupField.format = value?.corePopupFieldFormat
    }

  public var isEditable: Boolean
    get() = corePopupField.isEditable
    set(value) { corePopupField.isEditable = value }

  public var isVisible: Boolean
    get() = corePopupField.isVisible
    set(value) { corePopupField.isVisible = value }

  public var label: String
    get() = corePopupField.label
    set(value) { corePopupField.label = value }

  public var stringFieldOption: PopupStringFieldOption
    get() = PopupStringFieldOption.Factory.convertToPublic(corePopupField.stringFieldOption)
    set(value) { corePopupField.stringFieldOption = value.corePopupStringFieldOption }

  public var tooltip: String
    get() = corePopupField.tooltip
    set(value) { corePopupField.tooltip = value }

  public companion object Factory:
    WrappingFactory<CorePopupField, PopupField>(::PopupField){
  }
}
