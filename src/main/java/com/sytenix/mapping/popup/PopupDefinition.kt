package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/** The definition for a feature's or geoelement's Popup.
 *
 * Popups provide information about feature GeoElements - the formatting of the layout, how
 * individual elements should be displayed, and what information is relevant to the user.
 * Popups are defined by a set of Elements which may contain Fields, Media, Expressions, or Attachments.
 * Elements provide a generic mechanism for inserting content into the Popup layout.
 *
 * You can modify a popup definition as needed by working with the elements in the definition.
 */
public class PopupDefinition internal constructor(
    internal val corePopupDefinition: CorePopupDefinition, addToCache: Boolean
) {

    /**
     * Only wrappers built with addToCache true are registered in the Factory cache for their core
     * object. The GeoElement and PopupSource constructors pass false because their core already
     * came through Factory.convertToPublic, so this second wrapper is not registered for it.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupDefinition, this)
        }
    }

    /** Create an empty popup definition.
     */
    public constructor() : this(CorePopupDefinition(), addToCache = true)

    /** Whether the popup considers this GeoElement to be deletable.
     */
    public var allowDelete: Boolean
        get() = corePopupDefinition.allowDelete
        set(value) {
            corePopupDefinition.allowDelete = value
        }

    /** Whether the popup considers this GeoElement to be editable.
     */
    public var allowEdit: Boolean
        get() = corePopupDefinition.allowEdit
        set(value) {
            corePopupDefinition.allowEdit = value
        }

    /** Whether the popup considers this GeoElement's geometry to be editable.
     */
    public var allowEditGeometry: Boolean
        get() = corePopupDefinition.allowEditGeometry
        set(value) {
            corePopupDefinition.allowEditGeometry = value
        }

    /** A description for the popup.
     */
    public var description: String
        get() = corePopupDefinition.description
        set(value) {
            corePopupDefinition.description = value
        }

    /**
     * Built from the core list on first read and then reused, so every read returns the same list
     * object. It belongs to this wrapper and is not shared with other wrappers of the same core.
     */
    private var _elements: MutableListImpl<PopupElement>? = null

    /** The list of elements in the Popup.
     */
    public val elements: List<PopupElement>
        get() = _elements ?: run {
            val impl = corePopupDefinition.elements.convertToPublic<PopupElement>()
            _elements = impl
            impl
        }

    private var _expressions: MutableListImpl<PopupExpression>? = null

    /** A list of [PopupExpression] objects, using a formatted syntax, that may be used to
     * provide data for popup elements.
     */
    public val expressions: List<PopupExpression>
        get() = _expressions ?: run {
            val impl = corePopupDefinition.expressions.convertToPublic<PopupExpression>()
            _expressions = impl
            impl
        }

    private var _fields: MutableListImpl<PopupField>? = null

    /** A list of Fields intended for display or edit by a user.
     */
    public val fields: List<PopupField>
        get() = _fields ?: run {
            val impl = corePopupDefinition.fields.convertToPublic<PopupField>()
            _fields = impl
            impl
        }

    private var _media: MutableListImpl<PopupMedia>? = null

    /** The list of media elements in the Popup.
     */
    public val media: List<PopupMedia>
        get() = _media ?: corePopupDefinition.media.convertToPublic<PopupMedia>().also { _media = it}

    private var _relatedFeaturesDefinition: PopupRelatedFeaturesDefinition? = null

    /** An object containing information about how related records are queried and displayed
     * in the Popup.
     *
     * Setting this value to null will clear any previously set definition.
     */
    public var relatedFeaturesDefinition: PopupRelatedFeaturesDefinition?
        get() = _relatedFeaturesDefinition ?: run {
            // The conversion may give null. Because ?: treats null as not cached, each read
            // queries the core again until a non-null definition is found or one is set.
            val definition = PopupRelatedFeaturesDefinition.Factory.convertToPublic(
                corePopupDefinition.relatedFeaturesDefinition
            )
            _relatedFeaturesDefinition = definition
            definition
        }
        set(value) {
            // The cache and the core are updated together, so the getter never returns a stale
            // wrapper. Setting null clears both.
            _relatedFeaturesDefinition = value
            corePopupDefinition.relatedFeaturesDefinition = value?.corePopupRelatedFeaturesDefinition
        }

    /** Whether the popup should show attachments.
     */
    public var showAttachments: Boolean
        get() = corePopupDefinition.showAttachments
        set(value) {
            corePopupDefinition.showAttachments = value
        }

    /** Whether the popup should show a summary of edits made (time and editor of creation
     * and edit for the feature provided in the Popup).
     */
    public var showEditSummary: Boolean
        get() = corePopupDefinition.showEditSummary
        set(value) {
            corePopupDefinition.showEditSummary = value
        }

    /** The title of the Popup.
     */
    public var title: String
        get() = corePopupDefinition.title
        set(value) {
            corePopupDefinition.title = value
        }

    /** Create a popup definition from an [GeoElement].
     *
     * The GeoElement should belong to a PopupSource and the constructed popup definition
     * will inherit the PopupSource's popup definition.
     */
    public constructor(geoElement: GeoElement) : this(
        corePopupDefinition = fromGeoElement(geoElement).corePopupDefinition,
        addToCache = false
    )

    /** Create a popup definition from an [PopupSource].
     *
     * If the PopupSource has a defined PopupDefinition, its definition will be shared
     * by the constructed popup definition. If the PopupSource does not have a popup definition,
     * the constructed popup definition will be empty.
     */
    public constructor(popupSource: PopupSource) : this(
        corePopupDefinition = fromPopupSource(popupSource).corePopupDefinition,
        addToCache = false
    )

    /**
     * Passes addToCache through, so the cached wrappers it builds register themselves in init.
     */
    internal object Factory :
        WrapperCachingFactory<CorePopupDefinition, PopupDefinition>(
            { core, addToCache -> PopupDefinition(core, addToCache) }
        )

    public companion object {
        // The !! throws NullPointerException if the factory gives null for the core result,
        // instead of returning a nullable definition.
        internal fun fromGeoElement(geoElement: GeoElement): PopupDefinition =
            Factory.convertToPublic(CorePopupDefinition.fromGeoElement(geoElement.coreElement))!!

        // Same !! rule as fromGeoElement applies to a null conversion result.
        internal fun fromPopupSource(popupSource: PopupSource): PopupDefinition =
            Factory.convertToPublic(CorePopupDefinition.fromPopupSource(popupSource.coreElement))!!
    }
}
