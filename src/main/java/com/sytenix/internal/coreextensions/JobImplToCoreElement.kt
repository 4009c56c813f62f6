/*
 * Casts to JobImpl with a star projection, so a job of any result type passes, then returns
 * coreElementForJob.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreElement
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.coreElementForJob

internal object JobImplToCoreElement: (Any?) -> CoreElement by { (it as JobImpl<*>).coreElementForJob }
