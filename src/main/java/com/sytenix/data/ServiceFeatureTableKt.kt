/*
 * Adds an internal extension that turns the table's core object into a core element.
 */
@file:JvmName("ServiceFeatureTableKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val ServiceFeatureTable.coreElementForServiceFeatureTable get() = CoreElement.fromServiceFeatureTable(coreServiceFeatureTable)
