/*
 * Casts its argument to Instant and passes it to getCoreElementForInstant; other types throw.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import java.time.Instant

internal object InstantToCoreElement: (Any?) -> CoreElement by { getCoreElementForInstant(it as Instant) }
