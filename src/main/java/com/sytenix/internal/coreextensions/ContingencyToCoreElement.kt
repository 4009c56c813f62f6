/*
 * Casts its argument to Contingency and returns coreElementForContingency; null or other types
 * throw at the cast.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.data.Contingency
import com.sytenix.data.coreElementForContingency
import com.sytenix.internal.jni.CoreElement

internal object ContingencyToCoreElement: (Any?) -> CoreElement by { (it as Contingency).coreElementForContingency }
