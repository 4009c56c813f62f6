/*
 * Wraps a search result's underlying core object in a CoreElement for internal use.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val SymbolStyleSearchResult.coreElementForSymbolStyleSearchResult: CoreElement
	get() = CoreElement.fromSymbolStyleSearchResult(coreSymbolStyleSearchResult)
