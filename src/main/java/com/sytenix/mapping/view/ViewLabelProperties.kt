package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreViewLabelProperties
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * View Labels can be used to highlight a one or more map elements on a view to easily distinguish
 * these elements from the other content in the map view.
 */
public class ViewLabelProperties internal constructor(
    internal val coreViewLabelProperties: CoreViewLabelProperties
) {

    /**
     * The option to enable or disable animation for the view labels.
     */
    public var isAnimationEnabled: Boolean
        get() = coreViewLabelProperties.isAnimationEnabled
        set(value) {
            // Nothing is cached in the wrapper. Reads and writes go straight to the core object,
            // so every wrapper of the same core shares these flags.
            coreViewLabelProperties.isAnimationEnabled = value
        }

    /**
     * The option to enable or disable view labels. When enabled, the view labels will be displayed on the
     * map or scene view when labels are defined.
     */
    public var isLabelingEnabled: Boolean
        get() = coreViewLabelProperties.isLabelingEnabled
        set(value) {
            // Same pass-through as isAnimationEnabled.
            coreViewLabelProperties.isLabelingEnabled = value
        }

    /**
     * Constructor. By default enables [isLabelingEnabled] and disables [isAnimationEnabled].
     */
    public constructor(
        animationEnabled: Boolean = false,
        labelingEnabled: Boolean = true
    ) : this(CoreViewLabelProperties(animationEnabled, labelingEnabled))


    /**
     * Wraps an existing core object without applying the constructor defaults. Its flags are
     * whatever the core holds, not necessarily labeling on and animation off.
     */
    internal object Factory : WrappingFactory<CoreViewLabelProperties, ViewLabelProperties>(
        ::ViewLabelProperties
    )

}
