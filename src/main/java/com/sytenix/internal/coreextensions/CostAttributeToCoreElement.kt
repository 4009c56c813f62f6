/*
 * Casts its argument to CostAttribute and returns coreElementForCostAttribute; null or any other
 * type throws at the cast before conversion.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute

internal object CostAttributeToCoreElement: (Any?) -> CoreElement by { (it as CostAttribute).coreElementForCostAttribute }
