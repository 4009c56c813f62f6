package com.sytenix.arcade

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcadeConsoleMessageContext
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes the context of an Arcade console message.
 */
public class ArcadeConsoleMessageContext internal constructor(internal val coreArcadeConsoleMessageContext: CoreArcadeConsoleMessageContext) {

    /**
     * The object factory for an [ArcadeConsoleMessageContext].
     *
     * @suppress
     */
    @Suppress("MISSING_VAL_FOR_OBJECT")
    public object Factory : WrappingFactory<CoreArcadeConsoleMessageContext, ArcadeConsoleMessageContext>(
        ::ArcadeConsoleMessageContext
    ) {}

    // Cached wrapper, created on first access.
    private lateinit var _information: MutableDictionaryImpl<String, String>

    /**
     * Information about the console message.
     */
    public val information: Map<String, String>
        get() = if (::_information.isInitialized) {
            _information
        } else {
            // Converts the core dictionary only on first access. Every later read returns this
            // same wrapper instead of converting again.
            _information = coreArcadeConsoleMessageContext.information.convertToPublic()
            _information
        }

    /**
     * The Arcade profile of the console message.
     */
    public val profile: ArcadeProfile
        get() = ArcadeProfile.Factory.convertToPublic(coreArcadeConsoleMessageContext.profile)
}
