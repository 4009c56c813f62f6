/*
 * Pairs each of the three CoreVersionAccess values with a public singleton holding it in
 * coreVersionAccess, and Factory.convertToPublic maps a core value back to that same object.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreVersionAccess

/**
 * Version access.
 */
public sealed class VersionAccess(internal val coreVersionAccess: CoreVersionAccess) {
  /** Public */
  public object Public :
    VersionAccess(CoreVersionAccess.PUBLIC)

  /** Protected */
  public object Protected : VersionAccess(CoreVersionAccess.PROTECTED)

  /** Private */
  public object Private :
    VersionAccess(CoreVersionAccess.PRIVATE)

  /**
   * Internal factory object to convert from [CoreVersionAccess] to [VersionAccess].
   */
  internal object Factory {
    /**
     * The when has no else branch, so each new core constant needs a branch here.
     */
    fun convertToPublic(coreVersionAccess: CoreVersionAccess): VersionAccess =
      when (coreVersionAccess) {
        CoreVersionAccess.PUBLIC -> Public
        CoreVersionAccess.PROTECTED -> Protected
        CoreVersionAccess.PRIVATE -> Private
      }
  }
}
