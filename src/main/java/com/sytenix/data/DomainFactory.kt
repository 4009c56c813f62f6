/*
 * Turns a core domain into its public wrapper by dispatching on the core object's type to the
 * coded value, inherited or range domain factory; null input gives null.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreCodedValueDomain
import com.sytenix.internal.jni.CoreDomain
import com.sytenix.internal.jni.CoreDomainType
import com.sytenix.internal.jni.CoreInheritedDomain
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Used to construct the [Domain] from a [CoreDomain].
 */
public open class DomainFactory : ArcGISFactory<CoreDomain, Domain?>() {
  override fun convertToPublic(coreObject: CoreDomain?): Domain? {
    if (coreObject == null) return null
    // UNKNOWN falls to the else branch, so an unrecognised domain becomes null instead of an
    // exception, which Domain.fromJsonOrNull then returns.
    return when (coreObject.objectType) {
      CoreDomainType.CODEDVALUEDOMAIN -> CodedValueDomain.Factory.convertToPublic(coreObject as CoreCodedValueDomain)!!
      CoreDomainType.INHERITEDDOMAIN -> InheritedDomain.Factory.convertToPublic(coreObject as CoreInheritedDomain)!!
      CoreDomainType.RANGEDOMAIN -> RangeDomain.Factory.convertToPublic(coreObject as CoreRangeDomain)!!
      else -> null
    }
  }
}
