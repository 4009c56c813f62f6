package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupFieldFormat
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines how numerals should be presented such as in a [PopupField].
 */
public class PopupFieldFormat(internal val corePopupFieldFormat: CorePopupFieldFormat) {

    /**
     * The format for date or datetime values.
     */
    public var dateFormat: PopupDateFormat
        get() = PopupDateFormat.Factory.convertToPublic(corePopupFieldFormat.dateFormat)
        set(value) {
            // Only the core value is stored. The getter converts it again on every read, so no
            // wrapper is cached here.
            corePopupFieldFormat.dateFormat = value.corePopupDateFormat
        }

    /**
     * The number of decimal places to display in the numeric value.
     */
    public var decimalPlaces: Long
        get() = corePopupFieldFormat.decimalPlaces
        set(value) {
           // The value goes straight to the core object, and no range is checked on this side.
           corePopupFieldFormat.decimalPlaces = value
        }

    /**
     * Indicates if the number should be formatted with a thousands separator.
     */
    public var useThousandsSeparator: Boolean
        get() = corePopupFieldFormat.useThousandsSeparator
        set(value) {
            corePopupFieldFormat.useThousandsSeparator = value
        }

    /**
     * Wraps a newly created core format.
     */
    public constructor() : this(CorePopupFieldFormat())

    internal object Factory : WrappingFactory<CorePopupFieldFormat, PopupFieldFormat>(::PopupFieldFormat)
}
