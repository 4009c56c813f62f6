@file:JvmName("ClientResponseKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the `CoreElement` that represents a `ClientResponse`.
 */
internal val ClientResponse.coreElementForClientResponse: CoreElement
    get() = CoreElement.fromClientResponse(coreClientResponse)
