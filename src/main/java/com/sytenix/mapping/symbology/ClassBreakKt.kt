package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] associated with the class break.
 */
public val ClassBreak.coreElementForClassBreak: CoreElement
  get(): CoreElement {
    // Built from coreClassBreak on every read. Nothing is cached in this property.
    return CoreElement.fromClassBreak(coreClassBreak)
  }
