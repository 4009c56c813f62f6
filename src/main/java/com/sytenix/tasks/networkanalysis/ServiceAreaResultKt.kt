package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Obtains the underlying [CoreServiceAreaResult] as a [CoreElement].
 */
internal val ServiceAreaResult.coreElementForServiceAreaResult: CoreElement
    get() = CoreElement.fromServiceAreaResult(coreServiceAreaResult)
