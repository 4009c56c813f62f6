package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreRenderingRuleInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The name constructor creates a new core object, while the primary constructor wraps one that
 * already exists. Properties read through to the core object on each access.
 */
public class RenderingRuleInfo(
    internal val coreRenderingRuleInfo: CoreRenderingRuleInfo
) {
    internal object Factory : WrappingFactory<CoreRenderingRuleInfo, RenderingRuleInfo>(::RenderingRuleInfo)

    /**
     * Creates a rendering rule info with the given name.
     */
    public constructor(name: String) : this(CoreRenderingRuleInfo(name))

    /**
     * Contains the service rendering rule sub-types description field.
     */
    public val description: String
        get() = coreRenderingRuleInfo.description

    /**
     * Contains the service rendering rule sub-types help field.
     */
    public val help: String
        get() = coreRenderingRuleInfo.help

    /**
     * Contains the service rendering rule sub-types name field.
     */
    public val name: String
        get() = coreRenderingRuleInfo.name
}
