/*
 * Turns a core domain description into its public wrapper, picking the subclass factory from the
 * core object's type tag; null input or an unhandled tag gives null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomainDescription
import com.sytenix.internal.jni.CoreDomainDescription
import com.sytenix.internal.jni.CoreDomainDescriptionType
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Used to construct the [DomainDescription] from a [CoreDomainDescription].
 */
public open class DomainDescriptionFactory : ArcGISFactory<CoreDomainDescription, DomainDescription?>() {
  override fun convertToPublic(coreObject: CoreDomainDescription?): DomainDescription? {
    if (coreObject == null) return null
    return when (coreObject.objectType) {
      // The cast relies on the type tag matching the core subclass, and the !! throws if the
      // subclass factory returns null for a non-null object.
      CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> CodedValueDomainDescription.Factory.convertToPublic(coreObject as CoreCodedValueDomainDescription)!!
      CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> RangeDomainDescription.Factory.convertToPublic(coreObject as CoreRangeDomainDescription)!!
      else -> null
    }
  }
}
