package com.sytenix.mapping.popup

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreFieldsPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that displays fields and their values from the associated feature, selection, or query results.
 * When the [title] string contains expression placeholders, they're replaced with the associated values when the popup is displayed.
 */
public class FieldsPopupElement internal constructor(
    internal val coreFieldsPopupElement: CoreFieldsPopupElement
) : PopupElement(coreFieldsPopupElement) {

    /**
     * Creates a fields popup element object with the given [fields]. If no fields are specified, the popup element
     * is created with an empty list of fields.
     *
     * @param fields fields to display.
     */
    public constructor(fields: Iterable<PopupField> = emptyList()) : this(
        CoreFieldsPopupElement(fields.createCoreArray(CoreElementType.POPUPFIELD))
    )

    /**
     * An optional description. When the description string contains expression placeholders,
     * they are replaced with the associated values when the popup is displayed.
     */
    public var description: String by coreFieldsPopupElement::description

    /**
     * Null until fields is first read. The converted list is then stored here, so every later read
     * returns that same list object instead of converting the core array again.
     */
    private var _fields: List<PopupField>? = null

    /**
     * A mutable list of fields. This list of fields will be added to UI elements to display the fields on the popup.
     */
    public val fields: List<PopupField> get() = _fields ?: coreFieldsPopupElement.fields.convertToPublic<PopupField>().also { _fields = it }

    /**
     * A list of field values formatted as strings.
     * The formatted values maintain the same [index positions][fields] as the `fields` property
     * and can be used for individual field table cells when presenting the values in tabular form.
     */
    public val formattedValues: List<String> get() = coreFieldsPopupElement.formattedValues.convertToPublic()

    /**
     * A list containing labels associated with the fields. The labels maintain the same
     * [index positions][fields] as the `formattedValues` property and can be used as row
     * headers when presenting the values in a list view.
     */
    public val labels: List<String> get() = coreFieldsPopupElement.labels.convertToPublic()

    /**
     * An optional title. When the title string contains expression placeholders,
     * they are replaced with the associated values when the popup is displayed.
     */
    public var title: String by coreFieldsPopupElement::title

    /**
     * Builds a FieldsPopupElement around an existing CoreFieldsPopupElement through the internal
     * constructor, so no new core object is created.
     */
    public object Factory : WrappingFactory<CoreFieldsPopupElement, FieldsPopupElement>(::FieldsPopupElement)
}
