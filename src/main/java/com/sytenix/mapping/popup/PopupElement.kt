package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupElement
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A popup element is an element in a [Popup][PopupDefinition].
 *
 * You can get a popup element from a **PopupDefinition**. For example, you may get a popup
 * field element from a popupDefinition of a feature, and modify
 * its field values. You may 'customize' the elements of the popup of the existing feature by
 * changing the order of the elements, hiding or refining the elements.
 */
public sealed class PopupElement(
    internal val corePopupElement: CorePopupElement
) : JsonSerializable {

    /** Returns a value indicating whether this element is evaluated.
     */
    public val isEvaluated: Boolean
        get() = corePopupElement.isEvaluated

    /** Returns the type of element.
     */
    internal val objectType: PopupElementType
        get() = PopupElementType.Factory.convertToPublic(corePopupElement.objectType)

    /**
     * Built from the core's unknownJSON on first read and then reused for this wrapper.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /** The unknown JSON entries present when the Element was loaded from JSON.
     */
    internal val unknownJson: Map<String, Any?>
        get() = _unknownJson ?: corePopupElement.unknownJSON.convertToPublic<String, Any?>().also {
            _unknownJson = it
        }

    /**
     * Built from the core's unsupportedJSON on first read and then reused for this wrapper.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /** The unsupported JSON entries present when the Element was loaded from JSON.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() = _unsupportedJson ?: corePopupElement.unsupportedJSON.convertToPublic<String, Any?>().also {
            _unsupportedJson = it
        }

    internal object Factory : PopupElementFactory()

    /**
     * A Json string representing this object.
     */
    override fun toJson(): String {
        return jsonDelegate.toJson()
    }

    /**
     * Serializes the same core element this wrapper holds. Property initializers run in
     * declaration order, so this is set only after the JSON map caches are declared.
     */
    private val jsonDelegate = JsonSerializableImpl(corePopupElement)

    public companion object {
        /** Create a [PopupElement] from JSON, or null if the JSON cannot be read.
         *
         * @param json Json representing the PopupElement
         */
        public fun fromJsonOrNull(json: String): PopupElement? = kotlin.runCatching {
            // runCatching turns any exception from parsing or conversion into null, so the caller
            // cannot tell malformed JSON from an unmapped element type.
            Factory.convertToPublic(CorePopupElement.fromJSON(json))
        }.getOrNull()
    }
}
