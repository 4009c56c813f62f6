package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMutablePartCollection
import com.sytenix.internal.wrapping.WrappingFactory
import kotlin.collections.AbstractMutableList

/**
 * A mutable collection of MutablePart objects. Add or remove MutableParts to or from
 * this collection as it subclasses MutableList.
 */
public class MutablePartCollection internal constructor(
    coreMutablePartCollection: CoreMutablePartCollection
) : AbstractMutableList<MutablePart>() {

    /**
     * Creates an empty MutablePartCollection.
     *
     * @param spatialReference The spatial reference of the empty [MutablePartCollection].
     */
    public constructor(
        spatialReference: SpatialReference? =
            null
    ) : this(CoreMutablePartCollection(spatialReference?.coreSpatialReference)) {
        // Keep the given reference so the getter need not convert from the core. A null here
        // leaves it to the core.
        _spatialReference = spatialReference
    }

    /**
     * Creates a MutablePartCollection instance with the part geometries
     * in [parts] having a spatial reference of [spatialReference].
     */
    public constructor(
        parts: Iterable<MutablePart>,
        spatialReference: SpatialReference? = null
    ) : this(spatialReference = spatialReference) { addAll(parts) }

    /**
     * All part storage lives in this core collection. Edits go straight to it.
     */
    internal val coreMutablePartCollection: CoreMutablePartCollection = coreMutablePartCollection
    /**
     * Null means either not yet read or truly null. Only a non-null value is kept.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The spatial reference for this MutablePartCollection instance. It will be null if a null
     * spatial reference was set via [MutablePartCollection].
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreMutablePartCollection.getSpatialReference()).also {
                // Only a non-null result is stored. A null result means the core is asked again on
                // the next read.
                _spatialReference = it
            }

    /**
     * Returns the [MutablePart] at the specified part index.
     *
     * @param index the part index
     */
    override fun get(index: Int): MutablePart {
        // The !! throws a NullPointerException if the core returns no part.
        return MutablePart.Factory.convertToPublic(coreMutablePartCollection.getPart(index))!!
    }

    /**
     * Returns the size of this MutablePartCollection instance.
     */
    override val size: Int
        get() {
            // Read from the core on every access, so it always matches the current contents.
            return coreMutablePartCollection.getSize().toInt()
        }

    /**
     * Adds the specified [element] at the specified [index].
     *
     * @param index the part index to place this [MutablePart] into
     * @param element the [MutablePart] to store at the specified index
     */
    override fun add(index: Int, element: MutablePart) {
        // Stores the part's core object. add(element) and addAll reach here with index equal to
        // size.
        coreMutablePartCollection.insertPart(index, element.coreMutablePart)
    }

    /**
     * Removes and returns the [MutablePart] at the specified [index].
     *
     * @param index the index of the [MutablePart] to remove
     */
    override fun removeAt(index: Int): MutablePart = this[index].also {
        // The part is read before removal so it can be returned.
        coreMutablePartCollection.removePart(index)
    }

    /**
     * Replaces the [MutablePart] at the specified [index] with the [element] and
     * returns the old [MutablePart].
     *
     * @param index the index of the [MutablePart] to replace
     * @param element the replacement [MutablePart]
     */
    override fun set(index: Int, element: MutablePart): MutablePart = this[index].also {
        // Returns the replaced part, read before the write.
        coreMutablePartCollection.setPart(index, element.coreMutablePart)
    }

    /**
     * Finds the index of the passed in [MutablePart] within this collection.
     *
     * @param element the part to find the index of.
     * @return The index of the [MutablePart] within this MutablePartCollection, or -1 if
     * it doesn't exist.
     */
    override fun indexOf(element: MutablePart): Int {
        // Lookup is done by the core on the part's core object, not by the base class's equals
        // scan.
        return coreMutablePartCollection.indexOf(element.coreMutablePart).toInt()
    }

    /**
     * Returns true if this MutablePartCollection is empty.
     */
    override fun isEmpty(): Boolean {
        // Asked of the core directly rather than by checking size == 0.
        return coreMutablePartCollection.getIsEmpty()
    }

    /**
     * Removes all of the elements from this MutablePartCollection instance.
     *
     * The MutablePartCollection instance will be empty after this call returns.
     */
    override fun clear() {
        // One core call empties the collection instead of a per-element loop.
        coreMutablePartCollection.removeAll()
    }

    /**
     * Wraps core mutable part collections in public instances.
     */
    internal object Factory : WrappingFactory<CoreMutablePartCollection, MutablePartCollection>(
        ::MutablePartCollection
    )
}
