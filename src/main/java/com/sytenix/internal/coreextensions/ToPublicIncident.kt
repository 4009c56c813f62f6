/*
 * Turns a CoreElement into an Incident by passing its valueAsIncident to
 * Incident.Factory.convertToPublic.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.Incident

internal object ToPublicIncident : (CoreElement) -> Incident {
  override fun invoke(element: CoreElement) = Incident.Factory.convertToPublic(element.valueAsIncident)
}
