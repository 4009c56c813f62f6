package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Obtains the underlying [CoreServiceAreaPolygon] as a [CoreElement].
 */
internal val ServiceAreaPolygon.coreElementForServiceAreaPolygon: CoreElement
    get() = CoreElement.fromServiceAreaPolygon(coreServiceAreaPolygon)
