package com.sytenix.mapping.labeling

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLabelStackSeparator
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Attribute that controls where label text is split into multiple lines at a separator.
 */
public class LabelStackSeparator(internal val coreLabelStackSeparator: CoreLabelStackSeparator) : JsonSerializable by JsonSerializableImpl(coreLabelStackSeparator) {

    /** Initializes with default values. */
    public constructor() : this(CoreLabelStackSeparator())

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /** Unrecognized JSON, if there are any. */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: run {
            // Converted once on first read and cached. Later reads return the same map without
            // asking the core object again.
            val unknownJSON = coreLabelStackSeparator.unknownJSON
            val impl = convertToPublic<String, Any>(unknownJSON)
            _unknownJson = impl
            impl
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /** Unsupported JSON, if there is any. */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: run {
            // Same caching as unknownJson: converted once, then reused.
            val unsupportedJSON = coreLabelStackSeparator.unsupportedJSON
            val impl = convertToPublic<String, Any>(unsupportedJSON)
            _unsupportedJson = impl
            impl
        }

    /** Determine if text should attempt to split before [separator] or after [separator]. */
    public var breakPosition: LabelStackSeparatorBreakPosition
        get() = LabelStackSeparatorBreakPosition.Factory.convertToPublic(coreLabelStackSeparator.breakPosition)
        set(value) {
            // Setters write straight to the core object and keep no value on this side, so getters
            // always read the current core state.
            coreLabelStackSeparator.breakPosition = value.coreLabelStackSeparatorBreakPosition
        }

    /** When true, and text contains [separator], strictly enforce [breakPosition]. */
    public var forced: Boolean
        get() = coreLabelStackSeparator.forced
        set(value) {
            coreLabelStackSeparator.forced = value
        }

    /**
     * The character sequence in a label where a break is desired.
     */
    public var separator: String
        get() = coreLabelStackSeparator.separator
        set(value) {
            coreLabelStackSeparator.separator = value
        }

    /**
     * When false, omit the [separator] from the label text.
     */
    public var visible: Boolean
        get() = coreLabelStackSeparator.visible
        set(value) {
            coreLabelStackSeparator.visible = value
        }

    /**
     * Wraps a core object in a LabelStackSeparator through the given constructor lambda.
     */
    internal object Factory : WrappingFactory<CoreLabelStackSeparator, LabelStackSeparator>({ LabelStackSeparator(it) })

    public companion object {
        /**
         * Loads the LabelStackSeparator from a JSON element.
         * Returns null if the JSON element can't be loaded.
         */
        public fun fromJsonOrNull(json: String): LabelStackSeparator? {
            // Any Throwable raised while parsing or wrapping is caught and turned into null. The
            // cause is discarded.
            return try {
                Factory.convertToPublic(CoreLabelStackSeparator.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }
}
