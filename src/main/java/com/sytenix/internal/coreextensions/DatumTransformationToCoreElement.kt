/*
 * Casts its argument to DatumTransformation and returns coreElementForDatumTransformation; null or
 * any other type throws at the cast before conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.internal.jni.CoreElement

internal object DatumTransformationToCoreElement: (Any?) -> CoreElement by { (it as DatumTransformation).coreElementForDatumTransformation }
