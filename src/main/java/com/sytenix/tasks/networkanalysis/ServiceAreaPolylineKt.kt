package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Obtains the underlying [CoreServiceAreaPolyline] as a [CoreElement].
 */
internal val ServiceAreaPolyline.coreElementForServiceAreaPolyline: CoreElement
    get() = CoreElement.fromServiceAreaPolyline(coreServiceAreaPolyline)
