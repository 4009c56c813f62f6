package com.sytenix.internal.collections

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreArray

/**
 * A conversion proxy for instances of [CoreArray].
 * A wrapper around the [coreArray] argument to provide [List] functionality.
 * Provided [Lazy] representations of [E] for each array entry.
 */
internal class ListImpl<E> (internal val coreArray: CoreArray) : AbstractList<E>() {

    /**
     * Holds one lazy slot per entry, sized from coreArray at construction. Each element is
     * converted at most once, on its first get.
     */
    private val backingList: List<Lazy<E>> = downCast()

    override val size: Int
        get() = coreArray.size.toInt()

    override fun get(index: Int): E = backingList[index].value

    /**
     * Fills [backingList] with [Lazy] versions of the [E] items contained in [coreArray].
     */
    private fun downCast(): List<Lazy<E>> =
        ArrayList<Lazy<E>>(size).also { list ->
            for (i in 0 until size) {
                // The native element is released by use after conversion. A null entry throws only
                // when that index is first read.
                list.add(lazy {
                    coreArray.at(i.toLong()).use { it?.convertToPublic<E>() ?: throw IllegalStateException("Elements of underlying CoreArray must not be null.") }
                })
            }
        }
}
