package com.sytenix.mapping.popup

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The MediaPopupElement contains a list of [PopupMedia] objects and optional string values for its
 * title and description.
 */
public class MediaPopupElement internal constructor(
    internal val coreMediaPopupElement: CoreMediaPopupElement
) : PopupElement(coreMediaPopupElement) {

    /**
     * Creates a media popup element object.
     */
    public constructor(media: Iterable<PopupMedia> = emptyList()) : this(
        CoreMediaPopupElement(media.createCoreArray(CoreElementType.POPUPMEDIA))
    )

    /**
     * An optional description. When the description string contains expression placeholders,
     * they are replaced with the associated values when the popup is displayed.
     */
    public var description: String by coreMediaPopupElement::description

    /**
     * Null until media is first read. After that the stored list is returned, so repeated reads
     * give the same object.
     */
    private var _media: List<PopupMedia>? = null

    /**
     * A mutable list of [PopupMedia] objects which specify image data (individual images, or images
     * of multiple fields of a feature layer attribute table) or chart data to present in popup.
     */
    public val media: List<PopupMedia> get() = _media ?: coreMediaPopupElement.media.convertToPublic<PopupMedia>().also { _media = it }

    /**
     * An optional title. When the title string contains expression placeholders,
     * they are replaced with the associated values when the popup is displayed.
     */
    public var title: String by coreMediaPopupElement::title

    /**
     * Wraps an existing CoreMediaPopupElement through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreMediaPopupElement, MediaPopupElement>(::MediaPopupElement)
}
