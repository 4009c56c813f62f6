/*
 * Gives any Domain a core element built from its wrapped core domain.
 */
@file:JvmName("DomainKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val Domain.coreElementForDomain: CoreElement
  get() = CoreElement.fromDomain(coreDomain)
