/*
 * Exposes the parameters' core object as a generic core element.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val ServiceAreaParameters.coreElementForServiceAreaParameters: CoreElement
    get() = CoreElement.fromServiceAreaParameters(coreServiceAreaParameters)
