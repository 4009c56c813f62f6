/*
 * Adds an internal extension that turns the geodatabase's core object into a core element.
 */
@file:JvmName("ServiceGeodatabaseKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val ServiceGeodatabase.coreElementForServiceGeodatabase get() = CoreElement.fromServiceGeodatabase(coreServiceGeodatabase)
