package com.sytenix.internal.collections

/**
 * A read-only iterator that can be moved back to its first element with [reset].
 */
internal abstract class ResettableIterator<T> : MutableIterator<T> {

    /**
     * Moves the iterator back to its first element.
     */
    abstract fun reset()
}

/**
 * A [ResettableIterator] over no elements.
 */
internal class EmptyResettableIterator<T> : ResettableIterator<T>() {
    override fun hasNext(): Boolean = false
    override fun next(): T = throw NoSuchElementException("Iterator.next() called on an empty iterator")
    override fun reset() {}
    override fun remove() =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
