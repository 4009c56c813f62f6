/*
 * Exposes a CoreInheritedDomain through the Domain base class and also keeps its typed reference.
 * Factory builds wrappers from core objects.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.wrapping.WrappingFactory

public class InheritedDomain :
    Domain {

    internal val coreInheritedDomain: CoreInheritedDomain

    internal constructor(coreInheritedDomain: CoreInheritedDomain) : super(coreInheritedDomain) {
        this.coreInheritedDomain = coreInheritedDomain
    }

    internal object Factory : WrappingFactory<CoreInheritedDomain, InheritedDomain>(::InheritedDomain)
}
