package com.sytenix.internal.wrapping

/**
 * Base of the factories that convert core objects of type [C] to public objects of type [T].
 */
public abstract class ArcGISFactory<C, T> {

    /**
     * Returns the public object for the given [coreObject], or null if [coreObject] is null.
     */
    public abstract fun convertToPublic(coreObject: C?): T?

    /**
     * Returns the public object for the given non-null [coreObject].
     */
    @JvmName("convertToPublicNonNull")
    public fun convertToPublic(coreObject: C & Any): T & Any = convertToPublic(coreObject as C?)!!
}
