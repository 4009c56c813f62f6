package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreUtilityCategory
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A named group of assets.
 */
public class UtilityCategory internal constructor(
    internal val coreUtilityCategory: CoreUtilityCategory
) {
    /**
     * The name of the utility category.
     */
    public val name: String
        get() = coreUtilityCategory.name

    /**
     * Wraps core categories through the shared WrappingFactory. The constructor stays internal, so
     * outside code gets instances only from here or from the API.
     */
    internal object Factory :
        WrappingFactory<CoreUtilityCategory, UtilityCategory>(::UtilityCategory)
}

/**
 * The [CoreElement] representation of the category.
 */
public val UtilityCategory.coreElementForUtilityCategory: CoreElement
    get() = CoreElement.fromUtilityCategory(
        coreUtilityCategory
    )
