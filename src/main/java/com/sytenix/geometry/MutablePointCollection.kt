package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePointCollection
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.collections.AbstractMutableList

/**
 * A mutable Collection of Point objects. Add or remove Points to or from
 * this collection as it subclasses MutableList.
 */
public class MutablePointCollection internal constructor(
    coreMutablePointCollection: CoreMutablePointCollection
) : AbstractMutableList<Point>() {

    /**
     * Creates an empty MutablePointCollection.
     *
     * @param spatialReference The spatial reference of the empty [MutablePointCollection].
     */
    public constructor(
        spatialReference: SpatialReference? =
            null
    ) : this(CoreMutablePointCollection(spatialReference?.coreSpatialReference)) {
        // Keep the given reference so the getter need not convert from the core. A null here
        // leaves it to the core.
        _spatialReference = spatialReference
    }

    /**
     * Creates a MutablePointCollection instance with the points in [points] having a spatial reference
     * of [spatialReference].
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(spatialReference = spatialReference) { addAll(points) }

    /**
     * All point storage lives in this core collection. Every edit goes straight to it.
     */
    internal val coreMutablePointCollection: CoreMutablePointCollection = coreMutablePointCollection
    /**
     * Null means either not yet read or truly null. Only a non-null value is kept.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference of this MutablePointCollection.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreMutablePointCollection.getSpatialReference())
                .also {
                    // Only a non-null result is cached. A null result means the core is asked
                    // again on the next read.
                    _spatialReference = it
                }

    /**
     * Adds each point of [points] to the end of this collection.
     */
    public fun add(points: PointCollection) {
        // Takes an immutable PointCollection through its own core call. The overload below handles
        // mutable sources.
        coreMutablePointCollection.addPointsFromImmutable(points.coreImmutablePointCollection)
    }

    /**
     * Adds each point of [points] to the end of this collection.
     */
    public fun add(points: MutablePointCollection) {
        // Appends from another mutable collection in a single core call rather than point by
        // point.
        coreMutablePointCollection.addPoints(points.coreMutablePointCollection)
    }

    /**
     * Adds a point with coordinates ([x], [y]) to the end of this MutablePointCollection.
     *
     * @param x The x coordinate of the new Point.
     * @param y The y coordinate of the new Point.
     */
    public fun add(x: Double, y: Double) {
        // Builds the point in the core from raw coordinates, so no Point object is created.
        coreMutablePointCollection.addPointXY(x, y)
    }

    /**
     * Adds a point with coordinates ([x], [y], [z]) to the end of this MutablePointCollection.
     *
     * @param x The x coordinate of the new Point.
     * @param y The y coordinate of the new Point.
     * @param z The z coordinate of the new Point.
     */
    public fun add(x: Double, y: Double, z: Double) {
        // Same as the 2D form, with a z value as well.
        coreMutablePointCollection.addPointXYZ(x, y, z)
    }

    /**
     * Inserts a point with coordinates ([x], [y]) at [pointIndex].
     *
     * @param pointIndex the index to place the new Point into.
     * @param x The x coordinate of the new Point.
     * @param y The y coordinate of the new Point.
     */
    public fun add(pointIndex: Int, x: Double, y: Double) {
        // Inserts at pointIndex; later points move up by one.
        coreMutablePointCollection.insertPointXY(pointIndex, x, y)
    }

    /**
     * Inserts a point with coordinates ([x], [y], [z]) at [pointIndex].
     *
     * @param pointIndex the index to place the new Point into.
     * @param x The x coordinate of the new Point.
     * @param y The y coordinate of the new Point.
     * @param z The z coordinate of the new Point
     */
    public fun add(pointIndex: Int, x: Double, y: Double, z: Double) {
        // Same as the 2D insert, with a z value as well.
        coreMutablePointCollection.insertPointXYZ(pointIndex, x, y, z)
    }

    /**
     * Inserts [element] into this collection at [index].
     *
     * @param index the index to place the Point into.
     * @param element The Point to add
     */
    override fun add(index: Int, element: Point) {
        // All list insertions, including add(element) and the constructor's addAll, end up here.
        coreMutablePointCollection.insertPoint(index, element.corePoint)
    }

    /**
     * Removes and returns the [Point] at the specified [index].
     *
     * @param index the index of the [Point] to remove
     */
    override fun removeAt(index: Int): Point = this[index].also {
        // The point is read before removal, because afterwards the index refers to the next point.
        coreMutablePointCollection.removePoint(index)
    }

    /**
     * Replaces the [Point] at the specified [index] with the [element] and
     * returns the old [Point].
     *
     * @param index the index of the [Point] to replace
     * @param element the replacement [Point]
     */
    override fun set(index: Int, element: Point): Point = this[index].also {
        // Returns the point that was replaced, read before the write.
        coreMutablePointCollection.setPoint(index, element.corePoint)
    }

    /**
     * Returns the [Point] at the specified point index.
     *
     * @param index the point index
     */
    override fun get(index: Int): Point {
        // The !! throws a NullPointerException if the core returns no point.
        return Point.Factory.convertToPublic(coreMutablePointCollection.getPoint(index))!!
    }

    /**
     * Returns the index of the [Point] within this MutablePointCollection based on a matching
     * position of the parameter [element].
     *
     * @param element the Point to find the index of.
     * @return The index of the Point within this MutablePointCollection, or -1 if
     * it doesn't exist.
     */
    override fun indexOf(element: Point): Int {
        // Matching is done by the core on the point's core object, not by the base class's equals
        // scan. Returns -1 when there is no match.
        return coreMutablePointCollection.indexOf(element.corePoint).toInt()
    }

    /**
     * Returns true if this MutablePointCollection is empty.
     */
    override fun isEmpty(): Boolean {
        // Asked of the core directly rather than by checking size == 0.
        return coreMutablePointCollection.getIsEmpty()
    }

    /**
     * Returns the total number of Point objects in this MutablePointCollection instance.
     */
    override val size: Int
        get() {
            // Read from the core on every access, so it matches the current contents.
            return coreMutablePointCollection.getSize().toInt()
        }

    /**
     * Removes all elements from this MutablePointCollection.
     *
     * This will result in an empty MutablePointCollection.
     */
    override fun clear() {
        // One core call empties the collection instead of the base class's removal loop.
        coreMutablePointCollection.removeAll()
    }

    /**
     * Wraps core mutable point collections in public instances.
     */
    internal object Factory : WrappingFactory<CoreMutablePointCollection, MutablePointCollection>(
        ::MutablePointCollection
    )
}
