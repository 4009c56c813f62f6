package com.sytenix.geometry

import com.sytenix.internal.jni.CoreImmutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A read-only collection of Point objects. Points in the PointCollection are accessed through the
 * *get()* or *iterator()* method.
 */
public class PointCollection(internal val coreImmutablePointCollection: CoreImmutablePointCollection) : AbstractList<Point>() {
    /**
     * Cache for spatialReference. It is filled on the first read that returns a non-null value.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * Accesses the point at the given 0-based index. Throws an IndexOutOfBoundsException exception if <i>index</i>
     * is out of range.
     *
     * @param index The (0-based) point index to retrieve.
     * @throws IndexOutOfBoundsException
     * @return The point at the given 0-based index.
     */
    override operator fun get(index: Int): Point {
        // An out-of-range index throws IndexOutOfBoundsException from the core call. The assertion
        // expects a wrapper for every in-range point.
        return Point.Factory.convertToPublic(coreImmutablePointCollection.getPoint(index))!!
    }

    /**
     * Returns true if this collection is empty.
     */
    override fun isEmpty(): Boolean {
        // Answered by the core collection instead of AbstractList's size comparison.
        return coreImmutablePointCollection.isEmpty
    }

    /**
     * Returns the index of the first occurrence of the specified element in
     * the point collection, or -1 if it does not exist.
     *
     * @param element Point to search for.
     * @return Index of point.
     */
    override fun indexOf(element: Point): Int {
        // Matching is done by the core collection on the underlying point, and it returns the
        // first occurrence or -1.
        return coreImmutablePointCollection.indexOf(element.corePoint).toInt()
    }

    /** The number of points in the collection.
     */
    override val size: Int
        get() = coreImmutablePointCollection.getSize().toInt()

    /**
     * The spatial reference of the collection.
     */
    public val spatialReference: SpatialReference?
        get() {
            // The collection is read-only, so the first non-null spatial reference is reused. A
            // null result is looked up again on each read.
            _spatialReference = _spatialReference ?: SpatialReference.Factory.convertToPublic(coreImmutablePointCollection.getSpatialReference())
            return _spatialReference
        }

    public object Factory : WrappingFactory<CoreImmutablePointCollection, PointCollection>({ PointCollection(it) })
}
