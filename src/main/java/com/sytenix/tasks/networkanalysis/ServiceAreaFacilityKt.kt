/*
 * Exposes a facility's wrapped core object as a CoreElement through an extension property.
 */
@file:JvmName("ServiceAreaFacilityKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Recomputed on every read; unlike geometry, nothing is cached here.
 */
public val ServiceAreaFacility.coreElementForServiceAreaFacility: CoreElement
    get() = CoreElement.fromServiceAreaFacility(coreServiceAreaFacility)
