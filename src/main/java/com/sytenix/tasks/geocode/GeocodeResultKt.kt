@file:JvmName("GeocodeResultKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] for a [GeocodeResult].
 */
internal val GeocodeResult.coreElementForGeocodeResult: CoreElement
    get() = CoreElement.fromGeocodeResult(coreGeocodeResult)
