package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreIterator

/**
 * A conversion proxy for existing [CoreIterator]. Interface calls to [Iterator] get forwarded to the
 * underlying [CoreIterator].
 */

internal fun<T> CoreIterator?.convertToPublic(): Iterator<T> =
    if (this != null)
        /**
         * Every call is forwarded to the core iterator, so calling reset() restarts iteration over
         * the same underlying data.
         */
        object : ResettableIterator<T>() {

            override fun hasNext(): Boolean = this@convertToPublic.hasNext()

            override fun next(): T {
                // Checked before touching the core iterator, so any call past the end throws here.
                if (!hasNext()) {
                    throw IndexOutOfBoundsException("Iterator.next() called when hasNext() == false")
                }
                // Each element is converted on every call; nothing is cached.
                return this@convertToPublic.next().convertToPublic()
            }

            override fun reset() = this@convertToPublic.reset()
            override fun remove() =
                throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    else
        EmptyResettableIterator() // return an empty iterator if core iterator is null
