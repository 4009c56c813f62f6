/*
 * Wraps this geodatabase's core object in a CoreElement.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal inline val Geodatabase.coreElementForGeodatabase
    get() = CoreElement.fromGeodatabase(coreGeodatabase)
