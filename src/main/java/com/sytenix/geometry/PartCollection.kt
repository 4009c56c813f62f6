package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of *Part* objects. *PartCollection* only supports read-only access
  *
 * These objects are immutable. Mutable counterparts are [MutablePart]
 */
public class PartCollection internal constructor(internal val coreImmutablePartCollection: CoreImmutablePartCollection) : AbstractList<Part>() {
    /**
     * The search is done by the core collection on the underlying part handle, not by
     * AbstractList's element-by-element equals.
     */
    override fun indexOf(element: Part): Int {
        return coreImmutablePartCollection.indexOf(element.coreImmutablePart).toInt()
    }

    /**
     * Accesses the part at the given 0-based index. Throws IndexOutOfBoundsException exception if
     * index is out of range.
     *
     * @throws IndexOutOfBoundsException
     */
    override operator fun get(index: Int): Part = Part.Factory.convertToPublic(coreImmutablePartCollection.getPart(index))!!

    /**
     * Returns true if this collection is empty.
     */
    override fun isEmpty(): Boolean {
        // Asks the core collection directly rather than relying on AbstractList's size check.
        return coreImmutablePartCollection.isEmpty
    }

    private var _spatialReference: SpatialReference? = null
    /**
     * The spatial reference of the collection.
     */
    public val spatialReference: SpatialReference?
        get() {
            // The collection is immutable, so the first non-null spatial reference is reused. A
            // null result is looked up again on the next read.
            _spatialReference = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreImmutablePartCollection.getSpatialReference())
            return _spatialReference
        }

    /** The number of parts in the collection.
     */
    override val size: Int
        get() = coreImmutablePartCollection.getSize().toInt()

    public object Factory : WrappingFactory<CoreImmutablePartCollection, PartCollection>({ PartCollection(it) })
}
