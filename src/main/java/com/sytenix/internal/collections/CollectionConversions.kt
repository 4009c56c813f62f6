package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreDictionary
import com.sytenix.internal.jni.CoreIterator
import com.sytenix.internal.jni.CoreVector

/**
 * Converts [coreArray] into a [List], see [CoreArray.convertToPublic].
 */
internal fun <E> convertToPublic(coreArray: CoreArray?): List<E> = coreArray.convertToPublic()

/**
 * Converts [coreDictionary] into a [MutableDictionaryImpl], see [CoreDictionary.convertToPublic].
 */
internal fun <K, V> convertToPublic(coreDictionary: CoreDictionary): MutableDictionaryImpl<K, V> =
    coreDictionary.convertToPublic()

/**
 * Converts [coreVector] into a [MutableListImpl], see [CoreVector.convertToPublic].
 */
internal fun <E : Any> convertToPublic(coreVector: CoreVector): MutableListImpl<E> = coreVector.convertToPublic()

/**
 * Converts [coreIterator] into an [Iterator], see [CoreIterator.convertToPublic].
 */
internal fun <T> convertToPublic(coreIterator: CoreIterator?): Iterator<T> = coreIterator.convertToPublic()

/**
 * A mutable list of [size] null elements.
 */
internal fun <E> mutableListOfNull(size: Int): MutableList<E?> = MutableList(size) { null }
