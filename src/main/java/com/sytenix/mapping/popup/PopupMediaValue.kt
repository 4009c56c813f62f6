package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupMediaValue
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the value for an image or chart that is used as a [PopupMedia].
 */
public class PopupMediaValue(internal val corePopupMediaValue: CorePopupMediaValue) {

    /**
     * Represents the data to chart.
     */
    public val data: List<Any>
        get() = corePopupMediaValue.data.convertToPublic()

    /**
     * Only fieldNames is cached. Data and labels build a new list on every read.
     */
    private var _fieldNames: MutableListImpl<String>? = null
    /**
     * Gets/sets the field names of the feature attributes to use for chart.
     */
    public val fieldNames: List<String>
        get() {
            // The first read converts and stores the core list, and later reads return that same
            // list object.
            if (_fieldNames == null) {
                _fieldNames = corePopupMediaValue.fieldNames.convertToPublic()
            }
            // Relies on the conversion never yielding null, otherwise this throws a
            // NullPointerException.
            return _fieldNames!!
        }

    /**
     * Label descriptions for each value in chart.
     */
    public val labels: List<String>
        get() = corePopupMediaValue.labels.convertToPublic()

    /**
     * The URL of the resource to open when the image is clicked.
     */
    public var linkUrl: String?
        get() = corePopupMediaValue.linkURL
        set(value) {
            // Null is passed through, so the link can be cleared.
            corePopupMediaValue.linkURL = value
        }

    /**
     * Name of field that the data should be normalized against for chart.
     */
    public var normalizeFieldName: String
        get() = corePopupMediaValue.normalizeFieldName
        set(value) {
            corePopupMediaValue.normalizeFieldName = value
        }

    /**
     * The URL of the resource to display as the image.
     */
    public var sourceUrl: String?
        get() = corePopupMediaValue.sourceURL
        set(value) {
            corePopupMediaValue.sourceURL = value
        }

    /**
     * Name of field to use for per slice hover labels.
     */
    public var tooltipFieldName: String
        get() = corePopupMediaValue.tooltipFieldName
        set(value) {
            corePopupMediaValue.tooltipFieldName = value
        }

    /**
     * Wraps a newly created core value.
     */
    public constructor() : this(CorePopupMediaValue())

    internal object Factory : WrappingFactory<CorePopupMediaValue, PopupMediaValue>(::PopupMediaValue)
}
