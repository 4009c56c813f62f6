@file:JvmName("VectorMarkerSymbolElementKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/** get the underlying [CoreElement] object from the given [VectorMarkerSymbolElement].
 */
internal val VectorMarkerSymbolElement.coreElementForVectorMarkerSymbolElement: CoreElement
    get() = CoreElement.fromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement)
