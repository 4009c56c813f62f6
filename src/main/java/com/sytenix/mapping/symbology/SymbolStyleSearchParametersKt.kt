/*
 * Wraps the parameters' underlying core object in a CoreElement for internal callers.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val SymbolStyleSearchParameters.coreElementForSymbolStyleSearchParameters: CoreElement
    get() = CoreElement.fromSymbolStyleSearchParameters(coreSymbolStyleSearchParameters)
