package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraversability
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines where a trace can travel in a utility network.
 */
public class UtilityTraversability internal constructor(
    internal val coreUtilityTraversability: CoreUtilityTraversability
) {

    internal object Factory :
        WrappingFactory<CoreUtilityTraversability, UtilityTraversability>(::UtilityTraversability)
}
