@file:JvmName("MutableDictionaryImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreDictionary

/**
 * Converts [CoreDictionary] to a [MutableDictionaryImpl].
 */
internal fun <K, V> CoreDictionary.convertToPublic(): MutableDictionaryImpl<K, V> = MutableDictionaryImpl<K, V>(this)
