/*
 * Adds an internal extension that turns overrides into a generic CoreElement built from their core
 * object.
 */
package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement

internal val GenerateOfflineMapParameterOverrides.coreElementForGenerateOfflineMapParameterOverrides: CoreElement
    get() = CoreElement.fromGenerateOfflineMapParameterOverrides(coreGenerateOfflineMapParameterOverrides)
