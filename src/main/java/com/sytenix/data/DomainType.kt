package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainType

/**
 * The Domain type will return the type of Domain. If the Domain is not valid it will be unknown.
 */
internal sealed class DomainType(internal val coreDomainType: CoreDomainType) {

  internal object Unknown : DomainType(CoreDomainType.UNKNOWN)

  internal object CodedValueDomain : DomainType(CoreDomainType.CODEDVALUEDOMAIN)

  internal object InheritedDomain : DomainType(CoreDomainType.INHERITEDDOMAIN)

  internal object RangeDomain : DomainType(CoreDomainType.RANGEDOMAIN)

  internal object Factory {
    /**
     * The when covers every core constant with no else branch, so a new core constant breaks
     * compilation here until it is mapped.
     */
    fun convertToPublic(coreDomainType: CoreDomainType) : DomainType =
      when (coreDomainType) {
        CoreDomainType.UNKNOWN -> Unknown
        CoreDomainType.CODEDVALUEDOMAIN -> CodedValueDomain
        CoreDomainType.INHERITEDDOMAIN -> InheritedDomain
        CoreDomainType.RANGEDOMAIN -> RangeDomain
      }
  }
}
