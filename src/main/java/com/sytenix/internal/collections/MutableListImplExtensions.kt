@file:JvmName("MutableListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreVector

/**
 * Converts [CoreVector] to a [MutableListImpl].
 */
internal fun <E : Any> CoreVector.convertToPublic(): MutableListImpl<E> = MutableListImpl<E>(this)
