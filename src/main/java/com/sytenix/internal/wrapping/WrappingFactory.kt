package com.sytenix.internal.wrapping

/**
 * Factory that wraps each core object of type [C] in a new public object of type [T].
 *
 * @param creator lambda to create the wrapper object
 */
public open class WrappingFactory<C, T>(private val creator: (C) -> T) : ArcGISFactory<C, T>() {

    /**
     * A null core object maps to null. Otherwise a new wrapper is created for it.
     */
    override fun convertToPublic(coreObject: C?): T? = coreObject?.let { creator(it) }
}
