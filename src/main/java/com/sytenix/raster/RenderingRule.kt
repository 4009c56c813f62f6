package com.sytenix.raster

import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.internal.jni.CoreRenderingRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a rendering rule that can be used by [ImageServiceRaster].
 */
public class RenderingRule internal constructor(coreRenderingRule: CoreRenderingRule) {

    /**
     * Holds the converted info so that repeated reads return the same object instead of converting
     * again.
     */
    private var cachedRenderingRuleInfo: RenderingRuleInfo? = null

    /** The rendering rule. */
    public val renderingRuleInfo: RenderingRuleInfo
        get() {
            if (cachedRenderingRuleInfo == null) {
                cachedRenderingRuleInfo =
                    RenderingRuleInfo.Factory.convertToPublic(coreRenderingRule.renderingRuleInfo)
            }
            // Non-null here because the branch above fills the cache when it is empty.
            return cachedRenderingRuleInfo!!
        }

    /** JSON representation of the rendering rule. */
    public val renderingRuleJson: String
        get() = coreRenderingRule.renderingRuleJSON

    internal val coreRenderingRule = coreRenderingRule

    internal object Factory :
        WrappingFactory<CoreRenderingRule, RenderingRule>({ coreRenderingRule ->
            RenderingRule(coreRenderingRule)
        })

    /** Constructs a RenderingRule with the specified rendering rule info. */
    public constructor(info: RenderingRuleInfo) : this(
        CoreRenderingRule(info.coreRenderingRuleInfo)
    ) {
        // Seeds the cache with the caller's own object, so renderingRuleInfo returns that instance
        // rather than one converted from the core rule.
        cachedRenderingRuleInfo = info
    }

    /** Constructs a RenderingRule with the specified JSON string. */
    public constructor(json: String) : this(CoreRenderingRule(json))

}
