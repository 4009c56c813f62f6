/*
 * Exposes an incident's native object as a core element, rebuilt on every read.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

internal val Incident.coreElementForIncident: CoreElement
    get() = CoreElement.fromIncident(coreIncident)
