/*
 * Mirrors each core domain description type as a singleton public object, with a factory that maps
 * a core value back to its matching object.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreDomainDescriptionType

/**
 * The DomainDescription type will return the type of DomainDescription. If the DomainDescription
 * is not valid it will be unknown.
 */
public sealed class DomainDescriptionType(internal val coreDomainDescriptionType: CoreDomainDescriptionType) {

  public object Unknown : DomainDescriptionType(CoreDomainDescriptionType.UNKNOWN)

  /**
   * Each object keeps its core value, so converting back to the core type needs no lookup.
   */
  public object CodedValueDomainDescription : DomainDescriptionType(CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION)

  public object RangeDomainDescription : DomainDescriptionType(CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION)

  internal object Factory {
    /**
     * This when has no else branch, so it must cover every core value; adding a new core value
     * stops compilation until it is mapped here.
     */
    fun convertToPublic(coreDomainDescriptionType: CoreDomainDescriptionType) : DomainDescriptionType =
      when(coreDomainDescriptionType) {
        CoreDomainDescriptionType.UNKNOWN -> Unknown
        CoreDomainDescriptionType.CODEDVALUEDOMAINDESCRIPTION -> CodedValueDomainDescription
        CoreDomainDescriptionType.RANGEDOMAINDESCRIPTION -> RangeDomainDescription
      }
  }
}
