/*
 * Exposes a StatisticDefinition's core object as a CoreElement, running the core conversion again
 * on every read of the property.
 */
@file:JvmName("StatisticDefinitionKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val StatisticDefinition.coreElementForStatisticDefinition: CoreElement
    get () {
        return CoreElement.fromStatisticDefinition(coreStatisticDefinition)
    }
