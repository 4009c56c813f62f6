package com.sytenix.internal.coreextensions

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.getCoreElementForDatumTransformation
import com.sytenix.internal.jni.CoreElement

/**
 * The cast throws on null or anything not a DatumTransformation.
 */
private object DatumTransformationToCoreElement: (Any?) -> CoreElement by { getCoreElementForDatumTransformation(it as DatumTransformation) }
