/*
 * Gives a token info's core token wrapped as a core element, rebuilt on each read.
 */
package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

internal val TokenInfo.coreElementForTokenInfo: CoreElement
    get() = CoreElement.fromTokenInfo(coreTokenInfo)
