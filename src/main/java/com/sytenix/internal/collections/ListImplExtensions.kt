@file:JvmName("ListImplKt")

package com.sytenix.internal.collections

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement

/**
 * Converts [this] [CoreArray] into a [List], or returns an empty list if [this] is `null`.
 */
internal fun <E> CoreArray?.convertToPublic(): List<E> =
    if (this != null)
        /**
         * The array is wrapped, and its elements convert lazily on access. A null array gives a
         * read-only empty list that is not tied to any CoreArray.
         */
        ListImpl<E>(this)
    else
        emptyList<E>()


/**
 * Returns [this] [CoreArray] as a [CoreElement] type.
 *
 * Since [ListImpl.coreArray] has to have a [CoreArray] type, this method provides a more convenient way
 * to access it as a [CoreElement].
 *
 */
internal fun ListImpl<*>.getCoreElementForArray(): CoreElement = CoreElement.fromArray(coreArray)
