package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayCategories
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The display categories for ENC content.
 */
public class EncDisplayCategories(
    internal val coreEncDisplayCategories: CoreENCDisplayCategories
) {
    /**
     * Whether to display base content.
     */
    public var isDisplayBaseEnabled: Boolean
        get() = coreEncDisplayCategories.displayBase
        set(value) {
            // Writes straight to the wrapped core object. This class keeps no copy, so every
            // wrapper around the same core object sees the change.
            coreEncDisplayCategories.displayBase = value
        }

    /**
     * Whether to display other content.
     */
    public var isOtherDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.otherDisplay
        set(value) {
            // Like the other setters, this holds no local state, and the getter always reports the
            // core value.
            coreEncDisplayCategories.otherDisplay = value
        }

    /**
     * Whether to display standard content.
     */
    public var isStandardDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.standardDisplay
        set(value) {
            coreEncDisplayCategories.standardDisplay = value
        }

    /**
     * The factory for [EncDisplayCategories].
     */
    public object Factory : WrappingFactory<CoreENCDisplayCategories, EncDisplayCategories>(::EncDisplayCategories)
}
